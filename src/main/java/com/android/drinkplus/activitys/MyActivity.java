/*
 * Final step of a password reset. The user types a new password twice, and the next button is
 * enabled only while both fields are non-empty. On click, the password is checked for length and
 * match and the network is checked. Then the mobile and code extras from the launching intent and
 * the DES-encrypted password are sent to the forgetpassword endpoint with a PUT. On code 0,
 * register stores the returned user with the new password as the only local User, logs into the
 * chat service through LoginEMUtils, and opens NewLoginActivity.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.DesUtil;
import com.android.drinkplus.utils.LoginEMUtils;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.views.ClearableEditTextWithIcon;
import com.android.drinkplus.views.DialogMaker;

import java.util.HashMap;
import java.util.Map;

public class MyActivity extends BaseActivity {

	private ClearableEditTextWithIcon et_password1,et_password2;
	private Context THIS = this;
	private Button btn_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mimacz);

		et_password1 = (ClearableEditTextWithIcon) findViewById(R.id.edit_password1);
		et_password2 = (ClearableEditTextWithIcon) findViewById(R.id.edit_password2);

		btn_next = (Button) findViewById(R.id.btn_next);

		//设置删除按钮背景
		et_password1.setDeleteImage(R.drawable.bg_delete);
		et_password2.setDeleteImage(R.drawable.bg_delete);
		// Both fields use the same watcher, which recomputes whether btn_next is enabled after
		// every edit to either field.
		et_password1.addTextChangedListener(new TextChange());
		et_password2.addTextChangedListener(new TextChange());

		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				forever_password();
			}
		});

	}


	public void forever_password( ) {
		// checkContentValid shows its own toasts, so a failed check needs no further handling
		// here.
		if (!checkContentValid(true)) {

		} else {
			if (!NetWorkUtil.isNetAvailable(THIS)) {
				Toast.makeText(THIS, "网络不可用", Toast.LENGTH_SHORT).show();
			} else {

				// The phone number and verification code come from the launching intent's "mobile"
				// and "code" extras. If an extra is absent, null is put into the request map.
				Intent intent = getIntent();
				String account = intent.getStringExtra("mobile");
				String code = intent.getStringExtra("code");
				String password1 = et_password1.getText().toString();
				Map<String, String> pairs = new HashMap<>();
				pairs.put("code", code);
				pairs.put("mobile", account);
				try {
					pairs.put("password", DesUtil.encrypt(password1));
				} catch (Exception e) {
					e.printStackTrace();
				}

				LoadDataFromServer registerTask = new LoadDataFromServer(THIS,
						Constants.SERVER_URLL + "/shopapi/shop/forgetpassword", pairs);
				registerTask.getDataByPut(new LoadDataFromServer.DataCallBack() {
					@SuppressLint("ShowToast")
					@Override
					public void onDataCallBack(JSONObject data) {
						try {
							// Code 0 means success and leads to register. Codes 105, 106 and 102
							// each show their own toast. Any other code shows nothing, but the
							// progress dialog is still dismissed below.
							int code = data.getInteger("code");
							if (code == 0) {
								Toast.makeText(THIS, "修改密码成功...",
										Toast.LENGTH_SHORT).show();
								ManageLog.i("修改密码成功...");
								JSONObject json = data.getJSONObject("data");
								register(json);
								} else if (code == 105) {
									Toast.makeText(THIS, "账号或密码错误...",
											Toast.LENGTH_SHORT).show();
									ManageLog.i("账号或密码错误...");
								}else if (code == 106) {
									Toast.makeText(THIS, "账号进入黑名单...",
											Toast.LENGTH_SHORT).show();
									ManageLog.i("账号进入黑名单...");
								}else if (code == 102) {
									Toast.makeText(THIS, "验证码错误...",
											Toast.LENGTH_SHORT).show();
									ManageLog.i("验证码错误");
								}

							DialogMaker.dismissProgressDialog();
						} catch (Exception e) {
							DialogMaker.dismissProgressDialog();
							Toast.makeText(THIS, "数据解析错误...", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	/**
	 * Maps the response JSON straight onto a User with fastjson. It then replaces the password
	 * with the trimmed text of the first field and sets workID from the response's "id".
	 */
	public void register(JSONObject json){
		int id = json.getIntValue("id");
		String guid = json.getString("GUID");
		String name = json.getString("name");
		String bornDate = json.getString("bornDate");
		String headImage = json.getString("headImage");
		String token =json.getString("token");
		Intent intent = getIntent();
		String mobile = intent.getStringExtra("mobile");

		String password = et_password1.getText().toString().trim();
		User user = new User();
		user = JSON.parseObject(json.toString(), User.class);
		user.setPassword(password);
		user.setWorkID(id);

		// Clearing the table before saving keeps a single stored User, and it is saved before the
		// chat login runs.
		SysApplication.getDB().deleteAll(User.class);
		SysApplication.getDB().save(user);
		//登陆环信
		LoginEMUtils.CheckLoginEM();
		DialogMaker.dismissProgressDialog();
		Intent intent1 = new Intent(THIS, NewLoginActivity.class);
		// Opens the login screen without finishing this activity.
		THIS.startActivity(intent1);
	}

	/**
	 * The first field must be 6 to 20 characters long, inclusive, and both fields must match.
	 * tipError controls only the length toast; the mismatch toast always shows. Example: "abc12"
	 * (5 characters) returns false, and "abc123" typed twice returns true.
	 */
	private boolean checkContentValid(boolean tipError) {

		String password1 = et_password1.getText().toString();
		String password2 = et_password2.getText().toString();
		
		if (et_password1.length() < 6 || et_password1.length() > 20 ) {
			if (tipError)
				Toast.makeText(MyActivity.this, R.string.register_password_tip, Toast.LENGTH_SHORT)
						.show();
			return false;
		}
		if (!password1.equals(password2)) {
			Toast.makeText(MyActivity.this, "两次密码输入不相同，请重新输入", Toast.LENGTH_LONG)
					.show();
			return false;
		}

		return true;
	}

	class TextChange implements TextWatcher {
		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			// The button is enabled only when both fields hold at least one character. The
			// non-short-circuit & is harmless here because both flags are already computed.
			boolean Sign3 = et_password1.getText().length() > 0;
			boolean Sign4 = et_password2.getText().length() > 0;
			if (Sign3&Sign4) {
				btn_next.setEnabled(true);
			}
			else {
				btn_next.setEnabled(false);
			}
		}
	}

}
