/*
 * Shows a launch layout for about two seconds, then a delayed handler message opens
 * NewLoginActivity.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;

public class LaunchActivity extends BaseActivity {
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qidong);
		user = getUser_2();
		// Overwrites the value from getUser_2 with the one held by the SysApplication singleton;
		// user is not read again in this class.
		user = SysApplication.getInstance().getUser_2();
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Any message triggers navigation, because msg.what is never examined.
			getHome();
			super.handleMessage(msg);
		}

	};

	public void getHome() {
		Intent intent = new Intent(LaunchActivity.this,NewLoginActivity.class );
		startActivity(intent);
	}
}
