/*
 * One shop's quote on an order; money is a double, and only shop_guid has a getter.
 */
package com.android.drinkplus.beans;

/**
 * 商家对订单的一条报价，money为0表示面议
 */
public class OrderVoteInfo {
	public String shop_guid;
	public double money;

	public String getShop_guid() { return shop_guid; }
}
