package com.android.drinkplus.activitys;

import android.os.Bundle;

import com.android.caomeicommunity.server.R;

/**
 * 商家端首页，登录后进入
 */
public class FieldActivity extends BaseFragmentActivity {

	String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcydd_main);
		account = getIntent().getStringExtra("account");
	}
}
