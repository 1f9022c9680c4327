/*
 * Service-side home: a FragmentTabHost with three tabs built from parallel arrays of fragment
 * classes, tab tags and titles. A push intent, received either at creation or later through
 * onNewIntent, picks the starting tab via showTabFor. Push work is started through the Baidu
 * PushManager on each creation.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.BaiduPushReceiver;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.fragment.MineFragment;
import com.android.drinkplus.fragment.MyDrinksFragment1;
import com.android.drinkplus.fragment.NewHomeFragment;
import com.baidu.android.pushservice.PushManager;

/**
 * 服务端首页：首页(待报价订单)、我的报价、我的 三个tab。
 * 推送打开时：订单被选中(type "3")进入"我的报价"，新订单(order_guid / type "1")进入首页。
 */
public class MainActivity extends BaseFragmentActivity {
	/** 本地保存的用户，各tab的fragment读取它 */
	public User user;
	private FragmentTabHost mTabHost;
	/**
	 * mFragments, mTabSpecs and mTitles are indexed together, so tab i is mFragments[i] with tag
	 * mTabSpecs[i]. The indexes 0 and 1 used in showTabFor depend on this order.
	 */
	private final Class[] mFragments = {NewHomeFragment.class, MyDrinksFragment1.class, MineFragment.class};
	private final String[] mTabSpecs = {"home", "quotes", "mine"};
	private final String[] mTitles = {"首页", "我的报价", "我的"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, which may already recreate saved fragments that read this
		// field.
		user = getUser_2();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		for (int i = 0; i < mFragments.length; i++) {
			View indicator = getLayoutInflater().inflate(R.layout.tab_indicator, null);
			((TextView) indicator.findViewById(R.id.tv_title)).setText(mTitles[i]);
			mTabHost.addTab(mTabHost.newTabSpec(mTabSpecs[i]).setIndicator(indicator), mFragments[i], null);
		}
		showTabFor(getIntent());
		PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest push, so later reads see it.
		setIntent(intent);
		showTabFor(intent);
	}

	private void showTabFor(Intent intent) {
		// Choose-order wins over new-order: an intent with type "3" and an order_guid opens tab 1.
		// An intent that matches neither test leaves the current tab unchanged.
		if ("3".equals(intent.getStringExtra("type")) || BaiduPushReceiver.PUSH_MSG_ChooseOrder.equals(intent.getAction())) {
			mTabHost.setCurrentTab(1);
		} else if (intent.hasExtra("order_guid") || "1".equals(intent.getStringExtra("type"))) {
			mTabHost.setCurrentTab(0);
		}
	}
}
