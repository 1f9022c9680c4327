/*
 * Common row shape, so the three rank lists share the same fields; redPacket_sum is an int total.
 */
package com.android.drinkplus.beans;

/**
 * 红包排行榜的一行：商家名、头像、红包总额(FansBeanall/FansBeancount/FansBeanChou共用)
 */
public class RankRow {
	public String shop_name;
	public String head_image;
	public int redPacket_sum;

	public String getShop_name() { return shop_name; }
	public String getHead_image() { return head_image; }
	public int getRedPacket_sum() { return redPacket_sum; }
}
