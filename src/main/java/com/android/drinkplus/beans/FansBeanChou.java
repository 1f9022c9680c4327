/*
 * Rank list whose rows are plain RankRow; the subclass only fixes ListBean's row type.
 */
package com.android.drinkplus.beans;

/**
 * 红包排行:抽奖榜
 */
public class FansBeanChou extends ListBean<FansBeanChou.DataBean> {
	public static class DataBean extends RankRow {
	}
}
