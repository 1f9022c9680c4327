/*
 * Login screen for a shop account. When a stored user has a mobile number, password and token and
 * the network is down, only a toast is shown and no view is wired up. Otherwise the login button
 * checks the form, saves the credentials to shared preferences, and posts the mobile number and
 * the encrypted password to the server. A success code replaces the stored User in the database
 * and opens FieldActivity. setAlias then registers the typed account as a JPush alias through
 * mHandler, and the back key needs two presses to end the process.
 */
package com.android.drinkplus.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.DesUtil;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.NetWorkUtil;
import com.android.drinkplus.views.DialogMaker;
import com.android.drinkplus.views.TypefaceTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class NewLoginActivity extends BaseActivity {
	private User user;
	/**
	 * Stored as a Context so the anonymous listeners and callbacks can use it for toasts and
	 * intents without qualifying the outer class.
	 */
	private Context THIS = this;
	private EditText et_usertel;
	private EditText et_password;
	private Button btn_login;
	private TextView btn_regist;
	RelativeLayout rl_login;
	/**
	 * These are static, so the flags outlive a single instance of the activity within the process;
	 * no shown code ever sets them back to false.
	 */
	private static Boolean isExit = false;
	private static Boolean hasTask = false;
	String account;
	String password;
	private TextView mobile_phone;
	private TextView gyg;
	TypefaceTextView tv_forget_word;

	private static final int MSG_SET_ALIAS = 1001;
	/**
	 * Code 0 needs nothing further. Code 6002 posts the same alias back to mHandler after 1000 *
	 * 60 = 60,000 ms, which retries the registration. Any other code only builds a message string
	 * and is not retried.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 0:
				break;
			case 6002:
				// retry setting the alias after one minute
				mHandler.sendMessageDelayed(
						mHandler.obtainMessage(MSG_SET_ALIAS, alias),
						1000 * 60);
				break;
			default:
				String logs = "Failed with errorCode = " + code;
				break;
			}
		}
	};
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so alias
	 * registration runs on that thread. MSG_SET_ALIAS messages must carry the alias as a String in
	 * obj.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case MSG_SET_ALIAS:
				String s = (String) msg.obj;
				Log.e("ddfdfdfdff", s);
				JPushInterface.setAliasAndTags(getApplicationContext(),
						(String) msg.obj, null, mAliasCallback);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_login);
		user = getUser_2();
		user = SysApplication.getInstance().getUser_2();
		// & binds tighter than &&, so the three emptiness checks are grouped and run only after
		// user != null passes. The form is set up unless all four conditions hold.
		if (user != null && !TextUtils.isEmpty(user.getMobile())
				& !TextUtils.isEmpty(user.getPassword())
				& !TextUtils.isEmpty(user.getToken())
				&& !NetWorkUtil.isNetAvailable(THIS)) {
			Toast.makeText(THIS, "当前网络不可用!", Toast.LENGTH_SHORT).show();
		} else {
			ManageLog.i("tv_forget_word = " + tv_forget_word);
			dialog = new ProgressDialog(THIS);
			et_usertel = (EditText) findViewById(R.id.et_user);
			et_password = (EditText) findViewById(R.id.et_password);
			btn_login = (Button) findViewById(R.id.btn_login);
			btn_regist = (TextView) findViewById(R.id.btn_register);
			rl_login = (RelativeLayout) findViewById(R.id.rl_login);
			tv_forget_word = (TypefaceTextView) findViewById(R.id.tv_forget_word);
			ManageLog.i("tv_forget_word = " + tv_forget_word);
	        TextView btn_tioakuan1 = (TextView) findViewById(R.id.btn_tioakuan1);
			btn_tioakuan1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(NewLoginActivity.this,
							XcydfuwuActivity.class);
					startActivity(intent);

				}
			});
			initView();
		}

	}

	/** 设置别名 */
	private void setAlias() {
		// This reads the raw field text, not the lowercased form that login() sends, and it
		// overwrites the account field that login() has just set.
		account = et_usertel.getEditableText().toString();
		Log.e("sdss", account);
		String alias = account.trim();
		Log.e("sdss", alias);
		if (TextUtils.isEmpty(alias)) {
			Toast.makeText(this, "为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(alias)) {
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
		}

	}

	Timer tExit = new Timer();
	/**
	 * A TimerTask can be scheduled only once, which is why hasTask guards the schedule call in
	 * onKeyDown.
	 */
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			isExit = true;
			hasTask = true;
		}
	};

	/**
	 * The first back press sets isExit and schedules the task once. Because isExit is never
	 * cleared, any later back press, even one within the two seconds, finishes the activity and
	 * ends the process.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				if (!hasTask) {
					tExit.schedule(task, 2000);
				}
			} else {
				finish();
				System.exit(0);
			}
		}
		return false;

	}

	public Handler mhandler = new Handler();

	/**
	 * Depends on the views looked up in onCreate, so it must only be called from the branch that
	 * finds them.
	 */
	void initView() {

		tv_forget_word.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(THIS, ForeverActivity.class);
				intent.putExtra("type", "forget");
				startActivity(intent);
			}
		});
		rl_login.setVisibility(View.VISIBLE);
		btn_regist.setVisibility(View.VISIBLE);

		btn_regist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(THIS, RegistActivity.class);
				startActivity(intent);

			}
		});

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// initView has already made rl_login visible, so a click normally goes straight to
				// the login branch.
				if (rl_login.getVisibility() != View.VISIBLE) {
					rl_login.setVisibility(View.VISIBLE);
					btn_regist.setVisibility(View.VISIBLE);
				} else {

					// setAlias runs even when login() rejects the input or finds no network,
					// because nothing here checks the result of login().
					login();
					setAlias();

				}

			}
		});

		if (user != null) {
			// Prefills the form from the public fields of the stored user.
			et_usertel.setText(user.mobile);
			et_password.setText(user.Password);

		}

	}

	/**
	 * 判断数据是否合法
	 * 
	 * @param showTip
	 *            显示提示信息
	 */
	private boolean checkContentValid(boolean showTip) {
		boolean valid = false;
		if (et_usertel.length() <= 0 || et_usertel.length() > 20) {
			if (showTip) {
				Toast.makeText(this, R.string.register_account_tip,
						Toast.LENGTH_SHORT).show();
			}
		} else if (et_password.length() < 6 || et_password.length() > 20) {
			if (showTip) {
				Toast.makeText(this, R.string.register_password_tip,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			valid = true;
		}
		return valid;
	}

	ProgressDialog dialog;

	private void login() {
		if (NetWorkUtil.isNetAvailable(SysApplication.getAppContext())) {
			if (checkContentValid(true)) {
				DialogMaker.showProgressDialog(this, null,
						getString(R.string.logining), true, null)
						.setCanceledOnTouchOutside(false);

				// The account is lowercased before it is stored and sent.
				account = et_usertel.getEditableText().toString()
						.toLowerCase();
				Map<String, String> map = new HashMap<String, String>();

				password = et_password.getEditableText().toString();
				if (account != null && password != null) {
					Log.e("ss", "1222222222");
					// The plain account and password go into the "sp_demo" preferences before the
					// server has answered.
					SharedPreferences sp = getSharedPreferences("sp_demo", MODE_PRIVATE);
					sp.edit().putString("account", account).putString(

					"password", password).commit();
				}
				map.put("mobile", account);

				// If encryption throws, the map has no password entry and the request is still
				// sent.
				try {
					map.put("password", DesUtil.encrypt(password));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				LoadDataFromServer task = new LoadDataFromServer(THIS,

				Constants.SERVER_URLL + "/app/shop/login", map);
				task.getDataByPost(new LoadDataFromServer.DataCallBack() {

					@Override
					public void onDataCallBack(JSONObject data) {
						// The progress dialog is closed before the code is read, so it also closes
						// on error codes and parse failures.
						DialogMaker.dismissProgressDialog();
						try {
							ManageLog.i("登录接口返回数据：" + data);
							// A null data object or a missing code throws here and ends in the
							// parse-error toast. Code 0 saves the user and moves on. 105 means a
							// wrong account or password, 106 a blacklisted account and 109 an
							// unregistered number. 103 and any unlisted code show the busy
							// message.
							int code = data.getInteger("code");
							if (code == 0) {
								JSONObject json = data.getJSONObject("data");
								Log.e("xxxxxxxxxxx", String.valueOf(code));
								login(json);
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
								Toast.makeText(THIS, "服务器繁忙请重试...",
										Toast.LENGTH_SHORT).show();
								ManageLog.i("参数异常");
							} else if (code == 115) {
								// Code 115 opens FieldActivity with the account but saves no user.
								Intent intent = new Intent();
								intent.putExtra("account", account);
								intent.setClass(NewLoginActivity.this,FieldActivity.class);
								startActivity(intent);
							} else {
								Toast.makeText(THIS, "服务器繁忙请重试...",
										Toast.LENGTH_SHORT).show();
								ManageLog.i("服务器繁忙请重试..");
							}
						} catch (Exception e) {
							Toast.makeText(THIS, "数据解析错误...",
									Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}

					
				});

			}
		} else {
			Toast.makeText(SysApplication.getAppContext(), "当前网络不可用",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Most fields are read one by one only for logging. The stored User is built from the whole
	 * JSON by fastjson, which replaces the object given detail_image just before it.
	 */
	private void login(JSONObject json) {
		try {
			int id = json.getIntValue("id");
			String guid = json.getString("guid");
			String name = json.getString("name");
			String headImage = json.getString("headImage");
			String summary = json.getString("summary");
			String address = json.getString("address");
			String mobile = json.getString("mobile");
			String inviteid = json.getString("inviteid");
			String detail_image = json.getString("detail_image");
			String city = json.getString("city");
			 String token = json.getString("token");
			 double lat=json.getDoubleValue("lat");
			 double lng=json.getDoubleValue("lng");
			 Log.e("---------经纬度", lat+"*******"+lng);
			ManageLog.i("user id = " + id);
			user = new User();
			user.setDetailImage(detail_image);
			 user = JSON.parseObject(json.toString(), User.class);
			ManageLog.i("shopTypeInfoList size = "
					+ (user.getShopTypeInfoList() == null ? 0 : user.getShopTypeInfoList().size()));

			// The password typed in the form is stored on the user, since the response is not used
			// for it.
			user.setPassword(et_password.getEditableText().toString());

			// 先清除再保存
			SysApplication.getDB().deleteAll(User.class);
			SysApplication.getDB().save(user);
			
		
			ManageLog.i("保存的user id = "
					+ SysApplication.getInstance().getUser_2().getId());
			Intent intent = new Intent();
			intent.putExtra("account", account);
			intent.setClass(NewLoginActivity.this,FieldActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			ManageLog.e(e.getMessage());
			e.printStackTrace();
		}
	}
}
