/*
 * List of coupons claimed by users. Each row joins the coupon's id, theme and int amount with the
 * claiming user's nickname and image, a receive flag, and the campaign start and end times.
 */
package com.android.drinkplus.beans;

/**
 * 用户领取的卡券(receive_flag: 0/1/2)
 */
public class Kajuan extends ListBean<Kajuan.DataBean> {
	public static class DataBean {
		public String coupon_guid;
		public String coupon_theme;
		public int coupon_amount;
		public String nick_name;
		public String user_image;
		/**
		 * Held as a string, so compare it with equals against "0", "1" or "2".
		 */
		public String receive_flag;
		public String campaign_start_time;
		public String campaign_end_time;

		public String getCoupon_guid() { return coupon_guid; }
		public String getCoupon_theme() { return coupon_theme; }
		public int getCoupon_amount() { return coupon_amount; }
		public String getNick_name() { return nick_name; }
		public String getUser_image() { return user_image; }
		public String getReceive_flag() { return receive_flag; }
		public String getCampaign_start_time() { return campaign_start_time; }
		public String getCampaign_end_time() { return campaign_end_time; }
	}
}
