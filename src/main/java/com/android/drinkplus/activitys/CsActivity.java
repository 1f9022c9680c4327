/*
 * Debug screen that prints the configured server URL. If a user is stored locally it adds that
 * user's name, mobile, guid and verification status; otherwise it adds a not-logged-in line.
 */
package com.android.drinkplus.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.beans.User;

/**
 * 测试页：当前连接的服务器和本地保存的用户
 */
public class CsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		// getUser_2 can return null, which is why the user details below are guarded.
		User user = getUser_2();
		StringBuilder sb = new StringBuilder("服务器: ").append(Constants.SERVER_URLL);
		if (user != null) {
			sb.append("\n用户: ").append(user.getName()).append("\n手机: ").append(user.getMobile())
					.append("\nguid: ").append(user.getGuid()).append("\n认证状态: ").append(user.getStatus());
		} else {
			sb.append("\n未登录");
		}
		((TextView) findViewById(R.id.tv)).setText(sb);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
