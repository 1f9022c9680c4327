/*
 * Signs a shop in with a mobile number and an SMS verification code. The two text watchers enable
 * the next button only while both fields hold text. The send button posts the number to the SMS
 * endpoint and starts a 60-second countdown on the button through the handler. The next button
 * checks the number's format and posts mobile and code to the login endpoint. A reply code of 0
 * stores the returned user as the only local user and opens FieldActivity, and any other code
 * shows a toast.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.java.Checkphone;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.LoginEMUtils;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.views.ClearableEditTextWithIcon;
import com.android.drinkplus.views.DialogMaker;

import java.util.HashMap;
import java.util.Map;

public class XcsqMobileActivity extends BaseActivity {
	Button btn_sendMsg;
	Button btn_next;
	ImageView iv_back;
	User user;
	/**
	 * Kept as the context for toasts, requests and intents inside anonymous listeners, where
	 * `this` would refer to the listener rather than the activity.
	 */
	private Context THIS = XcsqMobileActivity.this;
	private Resources res;
	TextView tv_title;
	private ClearableEditTextWithIcon et_usertel, et_code;
	ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile);
		btn_sendMsg = (Button) findViewById(R.id.btn_sendMsg);
		et_usertel = (ClearableEditTextWithIcon) findViewById(R.id.edit_login_account);
		et_code = (ClearableEditTextWithIcon) findViewById(R.id.et_code);
		et_code.setDeleteImage(R.drawable.bg_delete);
		// Both fields get a watcher, so an edit in either one re-checks whether the next button
		// may be enabled.
		et_usertel.addTextChangedListener(new TextChange());
		et_code.addTextChangedListener(new TextChange());
		dialog = new ProgressDialog(THIS);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		btn_next = (Button) findViewById(R.id.btn_next);
		// This must run after iv_back is looked up above, because it attaches the listener to that
		// view.
		return_mobile();
		// This only warns when there is no network and does not stop the screen from being used.
		check_intent();
		btn_sendMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMsg();
			}
		});

		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Only the phone format is checked here, and an empty code is already excluded
				// because the watcher keeps the button disabled until both fields are filled.
				if (checkContentValid(true)) {
					String code = et_code.getText().toString();
					String account = et_usertel.getText().toString();
					Map<String, String> map = new HashMap<String, String>();
					map.put("code", code);
					map.put("mobile", account);
					LoadDataFromServer registerTask = new LoadDataFromServer(
							THIS, Constants.SERVER_URLL + "/yuandi/shop/loginCode",
							map);
					// 获取数据
					registerTask
							.getDataByPost(new LoadDataFromServer.DataCallBack() {
								@Override
								@SuppressLint("ShowToast")
								public void onDataCallBack(
										com.alibaba.fastjson.JSONObject data) {
									try {
										// A missing "code" key unboxes a null Integer and throws,
										// which lands in the catch below and shows the parse-error
										// toast.
										int code = data.getInteger("code");
										// On success the "data" object carries the id and token
										// that register reads.
										if (code == 0) {
											JSONObject json = data
													.getJSONObject("data");
											register(json);
										} else if (code == 105) {
											Toast.makeText(THIS, "账号或密码错误...",
													Toast.LENGTH_SHORT).show();
											ManageLog.i("账号或密码错误...");
										} else if (code == 106) {
											Toast.makeText(THIS, "账号进入黑名单...",
													Toast.LENGTH_SHORT).show();
											ManageLog.i("账号进入黑名单...");
										} else if (code == 109) {
											Toast.makeText(THIS, "手机号未注册...",
													Toast.LENGTH_SHORT).show();
											ManageLog.i("手机号未注册...");
										} else if (code == 103) {
											Toast.makeText(THIS, "验证码错误...",
													Toast.LENGTH_SHORT).show();
											ManageLog.i("参数异常");

										} else if (code == 102) {
											Toast.makeText(THIS, "验证码错误...",
													Toast.LENGTH_SHORT).show();
											ManageLog.i("验证码错误");
										} else if (code == 108) {
											Toast.makeText(THIS, "手机号已注册...",
													Toast.LENGTH_SHORT).show();
											ManageLog.i("手机号已注册...");
										} else if (code == 102) {
											Toast.makeText(THIS, "服务器繁忙请重试...",
													Toast.LENGTH_SHORT).show();
											ManageLog.i("参数异常或者服务器错误");
										} else {
											Toast.makeText(THIS, "验证码错误...",
													Toast.LENGTH_SHORT).show();
											ManageLog.i("验证码错误..");
										}
										// This runs after every branch, including the success path
										// where register has already dismissed the dialog.
										DialogMaker.dismissProgressDialog();

									} catch (Exception e) {
										DialogMaker.dismissProgressDialog();
										Toast.makeText(THIS, "数据解析错误...",
												Toast.LENGTH_SHORT).show();
										e.printStackTrace();
									}
								}
							});

				}

			}

		});

	}

	/**
	 * The whole JSON object is mapped onto User, and then id and token are set explicitly, so
	 * {"id":12,"token":"t"} yields workID 12 and token "t".
	 */
	public void register(JSONObject json) {
		int id = json.getIntValue("id");
		String token = json.getString("token");
		User user = JSON.parseObject(json.toString(), User.class);

		user.setWorkID(id);

		user.setToken(token);

		// All stored users are deleted before the save, so the local table holds only the user who
		// just signed in.
		SysApplication.getDB().deleteAll(User.class);
		SysApplication.getDB().save(user);

		LoginEMUtils.CheckLoginEM();
		DialogMaker.dismissProgressDialog();
		Intent intent = new Intent(THIS, FieldActivity.class);
		THIS.startActivity(intent);
	}

	public void check_intent() {
		if (!NetWorkUtil.isNetAvailable(THIS)) {
			Toast.makeText(THIS, "网络不可用", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Returns false after a toast when Checkphone rejects the number, and returns true otherwise.
	 */
	private boolean checkContentValid(boolean tipError) {
		String account = et_usertel.getText().toString();
		if (!Checkphone.isMobileNO(account)) {
			Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public void return_mobile() {

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(XcsqMobileActivity.this,
						FieldActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This drops any queued countdown ticks, so the handler no longer touches the button once
		// the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	// 0: empty number, 1: start countdown, 2: countdown finished, 3: countdown tick
	Handler handler = new Handler() {

		// Holds the seconds remaining, and the value persists in the handler between messages.
		int time = 60;
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(THIS, "请先输入手机号", Toast.LENGTH_LONG).show();
				break;
			case 1:
				// Disabling the button prevents a second SMS request while the countdown runs, and
				// the first tick is sent at once.
				btn_sendMsg.setEnabled(false);
				handler.sendEmptyMessage(3);
				break;
			case 2:
				btn_sendMsg.setEnabled(true);
				btn_sendMsg.setText("重新获取验证码");
				break;
			case 3:
				// Ticks show 60, 59 and so on down to 1, one second apart. When time reaches 0 it
				// is reset to 60 for the next run and message 2 re-enables the button.
				if(time==0){
					time=60;
					handler.sendEmptyMessage(2);
					break;
				}				
				btn_sendMsg.setText(""+time);
				handler.sendEmptyMessageDelayed(3,1000);
				time--;
				break;
			default:
				break;
			}
		};
	};

	void sendMsg() {
		// Lowercasing leaves a number made only of digits unchanged.
		String account = et_usertel.getEditableText().toString().toLowerCase();
		if (TextUtils.isEmpty(account)) {
			ManageLog.i("手机号为空");
			handler.sendEmptyMessage(0);
		} else {

			String code = et_code.getText().toString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobile", account);
			map.put("code", code);
			LoadDataFromServer task = new LoadDataFromServer(THIS,
					Constants.SERVER_URLL + "/yuandi/sms?type=register", map);
			task.getDataByPost(new LoadDataFromServer.DataCallBack() {
				@Override
				public void onDataCallBack(
						com.alibaba.fastjson.JSONObject data) {
					try {
						ManageLog.i("登录接口返回数据：" + data);

					} catch (Exception e) {
						ManageLog.i(e.getMessage());
						e.printStackTrace();

					}

				}
			});
			// The countdown starts as soon as the request is queued, without waiting for the
			// server's reply.
			handler.sendEmptyMessage(1);
		}
	}

	class TextChange implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			// The button state depends on both fields, not on the one that changed, so clearing
			// either field disables it again.
			boolean hasTel = et_usertel.getText().length() > 0;
			boolean hasCode = et_code.getText().length() > 0;
			if (hasTel & hasCode) {
				btn_next.setEnabled(true);
			} else {
				btn_next.setEnabled(false);
			}
		}
	}
}
