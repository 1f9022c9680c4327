/*
 * Rank list with RankRow rows; only the element type is fixed here.
 */
package com.android.drinkplus.beans;

/**
 * 红包排行:次数榜
 */
public class FansBeancount extends ListBean<FansBeancount.DataBean> {
	public static class DataBean extends RankRow {
	}
}
