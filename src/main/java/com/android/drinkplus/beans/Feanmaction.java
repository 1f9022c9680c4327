/*
 * Single-object response for one campaign. code and msg wrap a DataBean holding the theme,
 * comment, introduction and campaign start and end times, a list of sale items, a list of coupons
 * and one video. Unlike the ListBean responses, data here is one object rather than an array.
 * Every field is public with a plain getter and no setter, so writers use the fields directly.
 */
package com.android.drinkplus.beans;

import java.util.List;

/**
 * 活动详情(/api/campaign/details)：主题、时间、最多两件特价商品、卡券和视频
 */
public class Feanmaction {
	public int code;
	public String msg;
	public DataBean data;

	public DataBean getData() { return data; }

	public static class DataBean {
		public String campaign_theme;
		public String campaign_comment;
		public String campaign_introduce;
		public String campaign_start_time;
		public String campaign_end_time;
		/**
		 * Both lists stay null unless something fills them; nothing here initialises them.
		 */
		public List<SaleDetailInfoListBean> saleDetailInfoList;
		public List<CouponListBean> couponList;
		/**
		 * A single object rather than a list.
		 */
		public VideoBean videoBean;

		public String getCampaign_theme() { return campaign_theme; }
		public String getCampaign_comment() { return campaign_comment; }
		public String getCampaign_introduce() { return campaign_introduce; }
		public String getCampaign_start_time() { return campaign_start_time; }
		public String getCampaign_end_time() { return campaign_end_time; }
		public List<SaleDetailInfoListBean> getSaleDetailInfoList() { return saleDetailInfoList; }
		public List<CouponListBean> getCouponList() { return couponList; }
		public VideoBean getVideoBean() { return videoBean; }
	}

	/** 特价商品 */
	public static class SaleDetailInfoListBean {
		public String description;
		public String sale_image;
		/**
		 * Prices and stock are ints, so fractional amounts cannot be held here.
		 */
		public int original_price;
		public int sale_price;
		public int sale_num;

		public String getDescription() { return description; }
		public String getSale_image() { return sale_image; }
		public int getOriginal_price() { return original_price; }
		public int getSale_price() { return sale_price; }
		public int getSale_num() { return sale_num; }
	}

	/** 卡券，coupon_type: "1"代金券 "2"折扣券 */
	public static class CouponListBean {
		public String theme;
		/**
		 * Kept as a string, so compare with equals rather than as a number.
		 */
		public String coupon_type;
		/**
		 * An int whose meaning depends on coupon_type.
		 */
		public int coupon_amount;
		public int coupon_count;

		public String getTheme() { return theme; }
		public String getCoupon_type() { return coupon_type; }
		public int getCoupon_amount() { return coupon_amount; }
		public int getCoupon_count() { return coupon_count; }
	}

	public static class VideoBean {
		public String image;
		public String video_url;

		public String getImage() { return image; }
		public String getVideo_url() { return video_url; }
	}
}
