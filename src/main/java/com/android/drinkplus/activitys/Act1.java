/*
 * Explains what a personal verification needs and opens SecureActivity on next. layout() and
 * content() are the hooks a subclass overrides to reuse this whole flow.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;

/**
 * 实名认证的"个人"页：说明个人认证要交的资料，进入认证表单(SecureActivity)
 */
public class Act1 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Whatever layout() returns must contain tv_content and btn_next, because both are looked
		// up right after it is set.
		setContentView(layout());
		((TextView) findViewById(R.id.tv_content)).setText(content());
		findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Act1.this, SecureActivity.class));
			}
		});
	}

	protected int layout() {
		return R.layout.layout_act1;
	}

	protected String content() {
		return "个人认证需要：真实姓名、身份证号、手持身份证照片和所会的技能。";
	}
}
