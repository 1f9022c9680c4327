/*
 * Settings screen with three actions: open the password screen, log out, and go back. Logout stops
 * push, saves the current user back to the local database with an empty token as the only stored
 * user, logs out of the chat service, and starts the login screen as a fresh task.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.utils.LoginEMUtils;
import com.baidu.android.pushservice.PushManager;

/**
 * 设置界面
 */
public class SettingActivity extends Activity {

	/**
	 * Only the password row of these three layouts is looked up and given a click handler.
	 */
	RelativeLayout re_forget_password_activity, re_contact_ours, re_about;
	private Button re_loginout;
	ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		re_forget_password_activity = (RelativeLayout) findViewById(R.id.re_forget_password_activity);

		re_forget_password_activity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this, ForeverActivity.class));
			}
		});

		re_loginout = (Button) findViewById(R.id.secure_submit_btn);
		re_loginout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				//百度推送关闭
				PushManager.stopWork(SysApplication.getAppContext());
				
				//清空用户信息
				User user = SysApplication.getInstance().getUser_2();
				// Deleting every stored User and then saving this one leaves exactly one record,
				// with the token cleared, so the profile stays but the session does not.
				user.token = "";
				SysApplication.getDB().deleteAll(User.class);
				SysApplication.getDB().save(user);

				//退出环信登录
				Intent intent = new Intent();
				LoginEMUtils.Logout();

				intent.setClass(SettingActivity.this, NewLoginActivity.class);
				// Clearing the task removes this screen and everything below it, so Back from the
				// login screen cannot return into the logged-in app.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);

			}
		});

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 结束这个页面
				SettingActivity.this.finish();
			}
		});
	}
}
