/*
 * Keeps the cart and the unreceived orders as static in-memory lists shared by every screen and
 * lost when the process ends. Each entry is a CartGoodBean with an int count and a price kept as
 * display text.
 */
package com.android.drinkplus.utils;

import java.util.ArrayList;

/**
 * 购物车与未收货订单(内存中)
 */
public class Data {
	public static ArrayList<CartGoodBean> arrayList_cart = new ArrayList<CartGoodBean>();
	/**
	 * Uses the same CartGoodBean type as the cart, so an item moves between the lists without
	 * conversion.
	 */
	public static ArrayList<CartGoodBean> arrayList_bill_unreceived = new ArrayList<CartGoodBean>();

	/** 购物车中的一件商品；price为显示的价格文字，如"￥12.5" */
	public static class CartGoodBean {
		private String name;
		private String describe;
		private String guige;
		private String price;
		private String from;
		private int count;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getDescribe() { return describe; }
		public void setDescribe(String describe) { this.describe = describe; }
		public String getGuige() { return guige; }
		public void setGuige(String guige) { this.guige = guige; }
		public String getPrice() { return price; }
		public void setPrice(String price) { this.price = price; }
		public void setFrom(String from) { this.from = from; }
		public int getCount() { return count; }
		public void setCount(int count) { this.count = count; }
	}
}
