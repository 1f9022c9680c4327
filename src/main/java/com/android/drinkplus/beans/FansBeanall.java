/*
 * Another rank list; DataBean adds nothing to RankRow and only names the row type.
 */
package com.android.drinkplus.beans;

/**
 * 红包排行:总榜
 */
public class FansBeanall extends ListBean<FansBeanall.DataBean> {
	public static class DataBean extends RankRow {
	}
}
