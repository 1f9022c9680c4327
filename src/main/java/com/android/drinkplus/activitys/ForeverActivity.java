/*
 * Drives a screen where the user enters a phone number and an SMS code. The send button posts the
 * number to the SMS endpoint with type forgetpassword and starts a 60-second countdown that the
 * handler runs. The next button is enabled only while both fields hold text; it checks the network
 * and the input before passing mobile and code to MyActivity. The handler holds the send button's
 * countdown state, and onDestroy clears its queue so the self-rescheduling countdown ends with the
 * screen.
 */
package com.android.drinkplus.activitys;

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

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.java.Checkphone;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.views.ClearableEditTextWithIcon;

import java.util.HashMap;
import java.util.Map;

public class ForeverActivity extends BaseActivity {
	ImageView iv_back;
	Button btn_sendMsg;
	Button btn_next;
	TextView tv_title;
	private ClearableEditTextWithIcon et_usertel;
	private ClearableEditTextWithIcon et_code;
	private Resources res;
	ProgressDialog dialog;
	/**
	 * Alias for the activity, used as the Context for the toasts, the progress dialog and the
	 * network check.
	 */
	private Context THIS = this;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forever);
		iv_back=(ImageView)findViewById(R.id.iv_back);
		btn_sendMsg = (Button) findViewById(R.id.btn_sendMsg);
		et_usertel = (ClearableEditTextWithIcon) findViewById(R.id.edit_login_account);
		et_code = (ClearableEditTextWithIcon) findViewById(R.id.et_code);
		et_code.setDeleteImage(R.drawable.bg_delete);
		// Each field gets its own TextChange instance, but each one reads both fields, so typing
		// in either field re-evaluates the next button.
		et_usertel.addTextChangedListener(new TextChange());
		et_code.addTextChangedListener(new TextChange());
		dialog = new ProgressDialog(THIS);
		btn_next = (Button) findViewById(R.id.btn_next);
		return_mobile();
		// Only warns with a toast; setup continues even when the network is down.
		check_intent();
		btn_sendMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMsg();
			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// The network is checked again at click time, since connectivity may have changed
				// since onCreate.
				if (!NetWorkUtil.isNetAvailable(THIS)) {
					Toast.makeText(THIS, "网络不可用", Toast.LENGTH_SHORT).show();
				} else if (checkContentValid(true)) {//判断参数是否合法
					String account = et_usertel.getText().toString();
					String code = et_code.getText().toString();
				    Intent intent = new Intent(ForeverActivity.this,
							MyActivity.class);
					intent.putExtra("mobile", account);
					intent.putExtra("code", code);
					startActivity(intent);
				}

			}
		});
	}

	void sendMsg() {
		// An empty number goes to message 0, which shows a prompt toast, and returns before any
		// request is sent or countdown started.
		String account = et_usertel.getEditableText().toString().toLowerCase();
		if (TextUtils.isEmpty(account)) {
			ManageLog.i("手机号为空");
			handler.sendEmptyMessage(0);
			return;
		}
		// The code field is sent as well, even if it is still empty at this point.
		String code = et_code.getText().toString();
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", account);
		map.put("code", code);
		LoadDataFromServer task = new LoadDataFromServer(THIS, Constants.SERVER_URLL + "/yuandi/sms?type=forgetpassword",map);
		// The reply is only logged; nothing on screen depends on it.
		task.getDataByPost(new LoadDataFromServer.DataCallBack() {
			
			@Override
			public void onDataCallBack(JSONObject data) {
				try {
					ManageLog.i("登录接口返回数据：" + data);
				} catch (Exception e) {
					ManageLog.i(e.getMessage());
					e.printStackTrace();
				}
				
			}
		});
		// Starts the countdown as soon as the request is dispatched, without waiting for the
		// callback.
		handler.sendEmptyMessage(1);
	}
	/*
	 * 点击返回时候，跳转输入手机界面
	 */
	public void return_mobile(){
		// Opens NewLoginActivity as a new activity; this one is not finished here.
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ForeverActivity.this,NewLoginActivity.class);
				startActivity(intent);
			}
		});
	}
	/*
	 * 检测网络是否可以用
	 */
	public void check_intent(){
		if (!NetWorkUtil.isNetAvailable(THIS)) {
			Toast.makeText(THIS, "网络不可用", Toast.LENGTH_SHORT).show();
		}
	}

	class TextChange implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The changed text s is ignored and both fields are read directly, so the result is
			// the same whichever field fired the event.
			boolean Sign2 = et_usertel.getText().length() > 0;
			boolean Sign5 = et_code.getText().length() > 0;
			if (Sign2 & Sign5) {
				btn_next.setEnabled(true);
			} else
				btn_next.setEnabled(false);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages so the delayed message 3 stops re-posting itself once the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	Handler handler = new Handler() {

		// Seconds left in the countdown. It lives on the handler so it persists between messages,
		// and it is reset to 60 when it reaches 0.
		int time = 60;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(THIS, "请先输入手机号", Toast.LENGTH_LONG).show();
				break;
			// Disables the send button so no second request can be made mid-countdown, then begins
			// ticking.
			case 1:
				btn_sendMsg.setEnabled(false);
				handler.sendEmptyMessage(3);
				break;
			case 2:
				btn_sendMsg.setEnabled(true);
				btn_sendMsg.setText("重新获取验证码");
				break;
			case 3:
				// Trace: starting from 60, the button shows 60, 59, down to 1 at one-second steps.
				// The tick after 1 finds 0, restores 60 and posts message 2 to re-enable the
				// button.
				if (time == 0) {
					time = 60;
					handler.sendEmptyMessage(2);
					break;
				}
				btn_sendMsg.setText(time + "");
				handler.sendEmptyMessageDelayed(3, 1000);
				time--;
				break;
			}
		}
	};

	/**
	 * 检查输入信息是否合法
	 */
	private boolean checkContentValid(boolean tipError) {
		boolean isValid = false;
		String account = et_usertel.getText().toString();
		// The phone format check runs first and returns at once, so an invalid number shows only
		// its own toast.
		if(!Checkphone.isMobileNO(account)){
			Toast.makeText(ForeverActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Only a non-empty code is required; its content is not checked locally.
		if (TextUtils.isEmpty(et_code.getText().toString())) {
			Toast.makeText(ForeverActivity.this, "请重新输入验证码", Toast.LENGTH_LONG).show();
		} else {
			isValid = true;
		}
		return isValid;
	}
}
