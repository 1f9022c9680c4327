/*
 * Confirmation screen shown after verification material is submitted. The back arrow and the OK
 * button share one listener that only finishes the activity.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.caomeicommunity.server.R;

/**
 * 认证资料提交成功，等待审核
 */
public class SecureOkActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secure_ok);
		View.OnClickListener back = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.iv_back).setOnClickListener(back);
		findViewById(R.id.btn_ok).setOnClickListener(back);
	}
}
