/*
 * Typed campaign list. ListBean supplies code, msg and data, and each row holds a campaign id,
 * theme and creation time.
 */
package com.android.drinkplus.beans;

/**
 * 我的活动列表(/yuandi/campaign/infos)
 */
public class FansAction extends ListBean<FansAction.DataBean> {
	public static class DataBean {
		public String campaign_guid;
		public String theme;
		public String create_time;

		public String getCampaign_guid() { return campaign_guid; }
		public String getTheme() { return theme; }
		public String getCreate_time() { return create_time; }
	}
}
