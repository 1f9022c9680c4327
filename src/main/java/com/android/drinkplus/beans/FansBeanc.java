/*
 * Prize draw list. Each row has a prize name, an int quantity, an image url, and start and end
 * times kept as strings.
 */
package com.android.drinkplus.beans;

/**
 * 抽奖记录(/yuandi/prize/infos)
 */
public class FansBeanc extends ListBean<FansBeanc.DataBean> {
	public static class DataBean {
		public String prize_name;
		public int prize_num;
		public String prize_image;
		public String create_time;
		public String end_time;

		public String getPrize_name() { return prize_name; }
		public int getPrize_num() { return prize_num; }
		public String getPrize_image() { return prize_image; }
		public String getCreate_time() { return create_time; }
		public String getEnd_time() { return end_time; }
	}
}
