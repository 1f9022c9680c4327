/*
 * Lets a merchant pick an industry. Each of the five buttons posts its numeric type and the
 * merchant's mobile to Constants.URL_work_DEMO, and a reply with code 0 moves on to FieldActivity.
 * The next button skips the request and opens FieldActivity directly. The mobile comes from the
 * account extra, falling back to the locally stored user.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.views.DialogMaker;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家入驻(香草驿站)后选择行业，与服务端的GradeActivity选择工种相同：
 * 把行业编号(type)与手机号提交到/yuandi/shop/work，成功后进入商家首页
 */
public class IndustryActivity extends Activity {
	/** 行业及其编号，与店铺认证(DianpuOptionjActivity)的分类一致 */
	private static final int[] IDS = {R.id.food, R.id.Entertainment, R.id.service, R.id.study_peixun, R.id.other};
	/**
	 * Parallel to IDS by index: IDS[i] posts TYPES[i], so R.id.service posts 1003. Both arrays
	 * must keep the same length and order.
	 */
	private static final int[] TYPES = {1001, 1002, 1003, 1004, 1005};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_industry);
		for (int i = 0; i < IDS.length; i++) {
			// Copied into a final local so each anonymous listener captures its own type rather
			// than the loop index.
			final int type = TYPES[i];
			findViewById(IDS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choose(type);
				}
			});
		}
		findViewById(R.id.retunr_hangye).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.hangye_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toField();
			}
		});
	}

	private String mobile() {
		String mobile = getIntent().getStringExtra("account");
		User user = SysApplication.getInstance().getUser_2();
		// A non-empty extra wins. With no extra and a stored user, the user's mobile is used; with
		// no extra and no user, the empty or null extra is returned as is.
		return TextUtils.isEmpty(mobile) && user != null ? user.getMobile() : mobile;
	}

	private void choose(int type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", String.valueOf(type));
		map.put("mobile", mobile());
		LoadDataFromServer task = new LoadDataFromServer(this, Constants.URL_work_DEMO, map);
		task.getDataByPost(new LoadDataFromServer.DataCallBack() {
			@Override
			public void onDataCallBack(JSONObject data) {
				DialogMaker.dismissProgressDialog();
				try {
					ManageLog.i("选择行业返回数据：" + data);
					// getInteger returns a boxed value, so a reply without code throws on unboxing
					// and ends in the catch, as does a null reply.
					int code = data.getInteger("code");
					// The server message is shown whatever the code, so failures are reported
					// through this same toast.
					Toast.makeText(IndustryActivity.this, data.getString("msg"), Toast.LENGTH_SHORT).show();
					if (code == 0) {
						toField();
					}
				} catch (Exception e) {
					Toast.makeText(IndustryActivity.this, "数据解析错误...", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void toField() {
		startActivity(new Intent(this, FieldActivity.class).putExtra("account", mobile()));
	}
}
