/*
 * List of reserved sale items. Each row pairs the item's id, theme and prices with the reserving
 * user's nickname and image, plus a status flag and the campaign start and end times.
 */
package com.android.drinkplus.beans;

/**
 * 用户预订的商品(receive_flag: 0/1/2)
 */
public class FansBeand extends ListBean<FansBeand.DataBean> {
	public static class DataBean {
		public String sale_guid;
		public String theme;
		/**
		 * Both prices are strings, so any arithmetic needs parsing first.
		 */
		public String price;
		public String original_price;
		public String nick_name;
		public String user_image;
		/**
		 * A string, so match it with equals, not numeric comparison.
		 */
		public String receive_flag;
		public String campaign_start_time;
		public String campaign_end_time;

		public String getSale_guid() { return sale_guid; }
		public String getTheme() { return theme; }
		public String getPrice() { return price; }
		public String getOriginal_price() { return original_price; }
		public String getNick_name() { return nick_name; }
		public String getUser_image() { return user_image; }
		public String getReceive_flag() { return receive_flag; }
		public String getCampaign_start_time() { return campaign_start_time; }
		public String getCampaign_end_time() { return campaign_end_time; }
	}
}
