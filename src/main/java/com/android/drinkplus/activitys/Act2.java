/*
 * Reuses the whole Act1 flow for merchants, swapping only the layout and the requirements text;
 * next still opens the same SecureActivity.
 */
package com.android.drinkplus.activitys;

import com.android.caomeicommunity.server.R;

/**
 * 实名认证的"商家"页：说明商家认证要交的资料，进入同一认证表单
 */
public class Act2 extends Act1 {

	@Override
	protected int layout() {
		return R.layout.layout_act2;
	}

	@Override
	protected String content() {
		return "商家认证需要：店铺名称、店主姓名、店主照片、店铺门面照片和经营的服务项目。";
	}
}
