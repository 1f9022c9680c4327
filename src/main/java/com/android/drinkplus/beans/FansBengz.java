/*
 * List of followers, each row a nickname and avatar url as bound by MyAdapter_lqq.
 */
package com.android.drinkplus.beans;

/**
 * 关注本店的粉丝(/yuandi/follow/infos)
 */
public class FansBengz extends ListBean<FansBengz.DataBean> {
	public static class DataBean {
		public String nick_name;
		public String head_image;

		public String getNick_name() { return nick_name; }
		public String getHead_image() { return head_image; }
	}
}
