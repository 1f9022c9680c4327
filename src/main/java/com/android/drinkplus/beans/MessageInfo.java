/*
 * Stored message row with order ids, sender id, a raw payload string and an int type. The explicit
 * empty constructor keeps a no-argument constructor available for reflective creation. order_guid
 * and type have setters only, so their values are read through the public fields.
 */
package com.android.drinkplus.beans;

/**
 * 推送消息，存在FinalDb中；type: 0新订单 1订单被选中
 */
public class MessageInfo {
	public int id;
	public String order_guid;
	public String order_name;
	public String user_guid;
	public String data;
	public int type;

	public MessageInfo() {
	}

	public String getOrder_name() { return order_name; }
	public void setOrder_name(String order_name) { this.order_name = order_name; }
	public void setOrder_guid(String order_guid) { this.order_guid = order_guid; }
	public String getUser_guid() { return user_guid; }
	public void setUser_guid(String user_guid) { this.user_guid = user_guid; }
	public String getData() { return data; }
	public void setData(String data) { this.data = data; }
	public void setType(int type) { this.type = type; }
}
