/*
 * Order record: identity, type and status codes, text and voice content, timestamps, the ordering
 * user's name and image, nested type and address objects, attached images and shop quotes.
 * Everything is a public field; the getters return fields unchanged and there are no setters.
 */
package com.android.drinkplus.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发布的需求订单；status: 0待报价 10已报价 20已选中 3已完成 -1已取消
 */
public class OrderInfo {
	public int id;
	public String guid;
	public int type;
	public int status;
	/** 与商家的距离(米) */
	public double distance;
	public String content;
	public String voice;
	public String time;
	public String createTime;
	public String user_name;
	public String user_head_image;
	/**
	 * Both stay null until filled, unlike the two lists below.
	 */
	public OrderTypeInfo orderTypeInfo;
	public AddressInfo addressInfo;
	/**
	 * Both lists start empty, so a new OrderInfo reports no images and no quotes instead of null.
	 */
	public List<ImageBean> imageInfoList = new ArrayList<ImageBean>();
	public List<OrderVoteInfo> orderVoteInfoList = new ArrayList<OrderVoteInfo>();

	public String getGuid() { return guid; }
	public int getType() { return type; }
	public int getStatus() { return status; }
	public double getDistance() { return distance; }
	public String getContent() { return content; }
	public String getVoice() { return voice; }
	public String getTime() { return time; }
	public String getCreateTime() { return createTime; }
	public String getUser_name() { return user_name; }
	public String getUser_head_image() { return user_head_image; }
	public OrderTypeInfo getOrderTypeInfo() { return orderTypeInfo; }
	public AddressInfo getAddressInfo() { return addressInfo; }
	public List<OrderVoteInfo> getOrderVoteInfoList() { return orderVoteInfoList; }

	/** 订单的服务地址与下单用户 */
	public static class AddressInfo {
		public String user_guid;
		public String mobile;
		public String address;
		public String detailAddress;

		public String getUser_guid() { return user_guid; }
		public String getAddress() { return address; }
		public String getDetailAddress() { return detailAddress; }
	}
}
