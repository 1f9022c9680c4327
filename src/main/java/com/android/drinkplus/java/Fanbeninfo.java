/*
 * Fixes ListBean's type parameter to the nested DataBean, which declares no fields.
 */
package com.android.drinkplus.java;

import com.android.drinkplus.beans.ListBean;

/**
 * 商家"我的"页的信息列表
 */
public class Fanbeninfo extends ListBean<Fanbeninfo.DataBean> {
	public static class DataBean {
	}
}
