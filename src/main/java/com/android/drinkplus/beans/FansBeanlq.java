/*
 * List of red-packet winners; MyAdapter_lq binds each row's nickname, avatar and double amount.
 */
package com.android.drinkplus.beans;

/**
 * 红包领取者(/yuandi/redPacket/winners)
 */
public class FansBeanlq extends ListBean<FansBeanlq.DataBean> {
	public static class DataBean {
		public String nick_name;
		public String head_image;
		public double amount;

		public String getNick_name() { return nick_name; }
		public String getHead_image() { return head_image; }
		public double getAmount() { return amount; }
	}
}
