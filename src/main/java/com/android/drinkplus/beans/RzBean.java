/*
 * Single-object response for shop certification. code and msg wrap one DataBean holding an int
 * status, licence name and number, service username and inviter id, each with a getter and no
 * setter.
 */
package com.android.drinkplus.beans;

/**
 * 店铺认证信息，certificationStatus: -1未提交 0等待审核 ...
 */
public class RzBean {
	public int code;
	public String msg;
	public DataBean data;

	public DataBean getData() { return data; }

	public static class DataBean {
		public int certificationStatus;
		public String license_name;
		public String license_no;
		public String service_username;
		public String invitedUserId;

		public int getCertificationStatus() { return certificationStatus; }
		public String getLicense_name() { return license_name; }
		public String getLicense_no() { return license_no; }
		public String getService_username() { return service_username; }
		public String getInvitedUserId() { return invitedUserId; }
	}
}
