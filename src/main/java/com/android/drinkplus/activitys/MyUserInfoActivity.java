/*
 * Shows the locally stored user's profile. layout() lets a subclass swap the screen while keeping
 * the same view ids. With no stored user, only the back button is wired and the fields keep their
 * layout text.
 */
package com.android.drinkplus.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 我的资料：头像、名称、手机号、地址、签名(保存在本地的用户)
 */
public class MyUserInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		User user = getUser_2();
		if (user == null) {
			return;
		}
		text(R.id.tv_name, user.getName());
		text(R.id.tv_fxid, user.getMobile());
		text(R.id.tv_address, user.getAddress());
		text(R.id.tv_sign, user.summary);
		// Without a head image, the layout's default avatar stays. When one exists, Glide loads it
		// cropped to a circle and caches it on disk.
		if (!TextUtils.isEmpty(user.getHeadImage())) {
			Glide.with(SysApplication.getAppContext()).load(user.getHeadImage())
					.transform(new GlideCircleTransform(SysApplication.getAppContext()))
					.diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.iv_avatar));
		}
	}

	/**
	 * Override point; the returned layout must define iv_back, tv_name, tv_fxid, tv_address,
	 * tv_sign and iv_avatar.
	 */
	protected int layout() {
		return R.layout.activity_my_user_info;
	}

	/**
	 * Empty or null values show "未填写" instead of a blank field.
	 */
	private void text(int id, String value) {
		((TextView) findViewById(id)).setText(TextUtils.isEmpty(value) ? "未填写" : value);
	}
}
