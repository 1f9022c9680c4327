/*
 * Merchant home screen: it hosts an XcbpredictFragment in realtabcontent and routes three buttons
 * to the help, my-shop and settle-in screens. The account extra it receives is kept only so it can
 * be passed on to RuZhuActivity.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.fragment.XcbpredictFragment;

/**
 * 商家端首页，登录后进入：秀一秀页面，帮助、我的店铺和入驻入口
 */
public class FieldActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Account taken from the launching intent; it may be null, and RuZhuActivity then receives a
	 * null extra.
	 */
	String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcydd_main);
		account = getIntent().getStringExtra("account");
		// Only on first creation. After recreation the fragment manager restores the fragment
		// itself, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.realtabcontent, new XcbpredictFragment()).commit();
		}
		findViewById(R.id.xcyd_help_start).setOnClickListener(this);
		findViewById(R.id.xcyd_message_start).setOnClickListener(this);
		findViewById(R.id.xcb_ruzhu).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xcyd_help_start:
			startActivity(new Intent(this, XcydhelpActivity.class));
			break;
		case R.id.xcyd_message_start:
			startActivity(new Intent(this, XcydmineActivity.class));
			break;
		case R.id.xcb_ruzhu:
			startActivity(new Intent(this, RuZhuActivity.class).putExtra("account", account));
			break;
		}
	}
}
