/*
 * Acts as a splash screen: it shows a layout, then after a 3000 ms delay reads the "firststart"
 * flag from the private "phone" preferences. On the first launch it clears the flag and opens the
 * pager guide. Otherwise it opens NewLoginActivity. Either way the splash finishes itself, so
 * pressing back does not return to it.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.adapters.AndyViewPagerActivity;

public class MainActivity12 extends Activity {

	/** 闪屏界面展示时间 :3000毫秒*/
	private final int SPLASH_DISPLAY_LENGHT = 3000;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	//启动
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main111);

		preferences = this.getSharedPreferences("phone", MODE_PRIVATE);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				// A missing key defaults to true, so a fresh install counts as a first launch. The
				// flag is committed before the guide starts, so the guide is shown only once.
				if (preferences.getBoolean("firststart", true)) {
					//引导动画
					editor = preferences.edit();
					editor.putBoolean("firststart", false);
					editor.commit();
					Intent intent2 = new Intent(MainActivity12.this,AndyViewPagerActivity.class);
					startActivity(intent2);
					finish();
				} else {
					Intent mainIntent = new Intent();
					mainIntent.setClass(MainActivity12.this,NewLoginActivity.class);
					MainActivity12.this.startActivity(mainIntent);
					MainActivity12.this.finish();

				}

			}
		}, SPLASH_DISPLAY_LENGHT);
	}

}
