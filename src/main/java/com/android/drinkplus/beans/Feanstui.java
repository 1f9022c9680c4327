/*
 * List of referred users: avatar url, mobile number and an int status per row.
 */
package com.android.drinkplus.beans;

/**
 * 我推荐的人
 */
public class Feanstui extends ListBean<Feanstui.DataBean> {
	public static class DataBean {
		public String head_image;
		public String mobile;
		public int status;

		public String getHead_image() { return head_image; }
		public String getMobile() { return mobile; }
		public int getStatus() { return status; }
	}
}
