/*
 * Reuses MyUserInfoActivity entirely with the person_info layout, which must carry the same view
 * ids.
 */
package com.android.drinkplus.activitys;

import com.android.caomeicommunity.server.R;

/**
 * 商家端的个人信息：与"我的资料"相同的内容，商家端的布局
 */
public class XcydPersonInfoActivity extends MyUserInfoActivity {

	@Override
	protected int layout() {
		return R.layout.person_info;
	}
}
