/*
 * Lets the user pick a service category. Each category tap posts the mobile number from the
 * account extra, together with a numeric type, to the shop work endpoint, and a reply with code 0
 * opens MainActivity. The six category handlers are identical except for the type value, 101
 * through 106, so any change to the request or reply handling must be made in every one of them.
 * The other controls append an extra layout block, go back to RuZhuActivity carrying the account
 * forward, or open MainActivity directly without a request.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.views.DialogMaker;

import java.util.HashMap;
import java.util.Map;

public class GradeActivity extends Activity {
	/*
	 * 定义控件
	 */
	private ImageView retunr_hangye, weixiu;
	/**
	 * The six category labels and the next link; onCreate binds each category label to its own
	 * request handler.
	 */
	private TextView hangye_next, dengju, guandao, jiadian_qingxi, jiadian_an,
			xueke, yishu;

	/*
	 * 定义布局
	 */
	private LinearLayout mLinearLayout;
	/**
	 * Holds the most recently inflated block; each click on weixiu overwrites it.
	 */
	private View mBarView;
	private boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade);
		hangye_next = (TextView) findViewById(R.id.hangye_next);
		retunr_hangye = (ImageView) findViewById(R.id.retunr_hangye);
		weixiu = (ImageView) findViewById(R.id.weixiu);
		dengju = (TextView) findViewById(R.id.dengju);
		guandao = (TextView) findViewById(R.id.guandao);
		jiadian_qingxi = (TextView) findViewById(R.id.jiadian_qingxi);
		jiadian_an = (TextView) findViewById(R.id.jiadian_an);
		xueke = (TextView) findViewById(R.id.xueke);
		yishu = (TextView) findViewById(R.id.yishu);

		/*
		 * 灯具维修
		 */
		dengju.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The request body holds two form values: the category type, here 101, and the
				// mobile number.
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", String.valueOf(101));
				// Read from the intent at click time. If the launching activity set no account
				// extra, getStringExtra returns null and null is put into the map.
				String mobile = getIntent().getStringExtra("account");
				map.put("mobile", mobile);
				// All six categories use the same endpoint; only the type value differs.
				String url = Constants.SERVER_URLL + "/yuandi/shop/work";
				LoadDataFromServer task = new LoadDataFromServer(
						GradeActivity.this, url, map);
				task.getDataByPost(new LoadDataFromServer.DataCallBack() {

					@Override
					public void onDataCallBack(JSONObject data) {
						// Dismissed before the reply is inspected, so any progress dialog shown
						// through DialogMaker closes whatever the reply contains.
						DialogMaker.dismissProgressDialog();
						try {
							ManageLog.i("登录接口返回数据：" + data);
							// getInteger returns null when the reply has no code, and unboxing
							// that into int throws. That case, a null data object and any other
							// exception all land in the catch and show the parse-error toast.
							int code = data.getInteger("code");
							String msg = data.getString("msg");
							// Code 0 is the only success case: MainActivity opens and the server's
							// msg is toasted. Any other code only toasts msg and stays on this
							// screen.
							if (code == 0) {
								Intent intent = new Intent(GradeActivity.this,
										MainActivity.class);
								startActivity(intent);
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT)
										.show();
								Log.e("333333", msg);
							} else {
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(GradeActivity.this, "数据解析错误...", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
						}

					}
				});
			}
		});
		/*
		 * 管道疏通
		 */
		guandao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				// Same flow as the first category, with type 102.
				map.put("type", String.valueOf(102));
				String mobile = getIntent().getStringExtra("account");
				map.put("mobile", mobile);
				String url = Constants.SERVER_URLL + "/yuandi/shop/work";
				LoadDataFromServer task = new LoadDataFromServer(
						GradeActivity.this, url, map);
				task.getDataByPost(new LoadDataFromServer.DataCallBack() {

					@Override
					public void onDataCallBack(JSONObject data) {
						DialogMaker.dismissProgressDialog();
						try {
							ManageLog.i("登录接口返回数据：" + data);
							int code = data.getInteger("code");
							String msg = data.getString("msg");
							if (code == 0) {
								Intent intent = new Intent(GradeActivity.this,
										MainActivity.class);
								startActivity(intent);
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT)
										.show();
								Log.e("333333", msg);
							} else {
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(GradeActivity.this, "数据解析错误...", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
						}

					}
				});
			}
		});

		/*
		 * 家电清洗
		 */
		jiadian_qingxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				// Type 103; the request and reply handling match the other categories.
				map.put("type", String.valueOf(103));
				String mobile = getIntent().getStringExtra("account");
				map.put("mobile", mobile);
				String url = Constants.SERVER_URLL + "/yuandi/shop/work";
				LoadDataFromServer task = new LoadDataFromServer(
						GradeActivity.this, url, map);
				task.getDataByPost(new LoadDataFromServer.DataCallBack() {

					@Override
					public void onDataCallBack(JSONObject data) {
						DialogMaker.dismissProgressDialog();
						try {
							ManageLog.i("登录接口返回数据：" + data);
							int code = data.getInteger("code");
							String msg = data.getString("msg");
							if (code == 0) {
								Intent intent = new Intent(GradeActivity.this,
										MainActivity.class);
								startActivity(intent);
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT)
										.show();
								Log.e("333333", msg);
							} else {
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(GradeActivity.this, "数据解析错误...", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
						}

					}
				});
			}
		});

		/*
		 * 家电安装
		 */
		jiadian_an.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				// Type 104; otherwise identical to the other category handlers.
				map.put("type", String.valueOf(104));
				String mobile = getIntent().getStringExtra("account");
				map.put("mobile", mobile);
				String url = Constants.SERVER_URLL + "/yuandi/shop/work";
				LoadDataFromServer task = new LoadDataFromServer(
						GradeActivity.this, url, map);
				task.getDataByPost(new LoadDataFromServer.DataCallBack() {

					@Override
					public void onDataCallBack(JSONObject data) {
						DialogMaker.dismissProgressDialog();
						try {
							ManageLog.i("登录接口返回数据：" + data);
							int code = data.getInteger("code");
							String msg = data.getString("msg");
							if (code == 0) {
								Intent intent = new Intent(GradeActivity.this,
										MainActivity.class);
								startActivity(intent);
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT)
										.show();
								Log.e("333333", msg);
							} else {
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(GradeActivity.this, "数据解析错误...", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
						}

					}
				});
			}
		});

		/*
		 * 学科辅导
		 */
		xueke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				// Type 105; otherwise identical to the other category handlers.
				map.put("type", String.valueOf(105));
				String mobile = getIntent().getStringExtra("account");
				map.put("mobile", mobile);
				String url = Constants.SERVER_URLL + "/yuandi/shop/work";
				LoadDataFromServer task = new LoadDataFromServer(
						GradeActivity.this, url, map);
				task.getDataByPost(new LoadDataFromServer.DataCallBack() {

					@Override
					public void onDataCallBack(JSONObject data) {
						DialogMaker.dismissProgressDialog();
						try {
							ManageLog.i("登录接口返回数据：" + data);
							int code = data.getInteger("code");
							String msg = data.getString("msg");
							if (code == 0) {
								Intent intent = new Intent(GradeActivity.this,
										MainActivity.class);
								startActivity(intent);
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT)
										.show();
								Log.e("333333", msg);
							} else {
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(GradeActivity.this, "数据解析错误...", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
						}

					}
				});
			}
		});
		/*
		 * 艺术培训
		 */
		yishu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				// Type 106, the last of the six category requests.
				map.put("type", String.valueOf(106));
				String mobile = getIntent().getStringExtra("account");
				map.put("mobile", mobile);
				String url = Constants.SERVER_URLL + "/yuandi/shop/work";
				LoadDataFromServer task = new LoadDataFromServer(
						GradeActivity.this, url, map);
				task.getDataByPost(new LoadDataFromServer.DataCallBack() {

					@Override
					public void onDataCallBack(JSONObject data) {
						DialogMaker.dismissProgressDialog();
						try {
							ManageLog.i("登录接口返回数据：" + data);
							int code = data.getInteger("code");
							String msg = data.getString("msg");
							if (code == 0) {
								Intent intent = new Intent(GradeActivity.this,
										MainActivity.class);
								startActivity(intent);
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT)
										.show();
								Log.e("333333", msg);
							} else {
								Toast.makeText(GradeActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(GradeActivity.this, "数据解析错误...", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
						}

					}
				});
			}
		});

		/*
		 * 添加维修布局
		 */
		weixiu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click inflates a fresh copy of the weixiu_ layout and appends it to the box
				// container, so repeated taps stack several copies.
				mBarView = View.inflate(GradeActivity.this, R.layout.weixiu_,
						null);
				// Looked up again on every click. The box container must exist in the trade
				// layout, or addView is called on null and throws.
				mLinearLayout = (LinearLayout) findViewById(R.id.box);
				mLinearLayout.addView(mBarView);
			}
		});
		/*
		 * 返回前侧
		 */
		retunr_hangye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(GradeActivity.this,
						RuZhuActivity.class);
				// Passes the account extra back so RuZhuActivity keeps the same mobile number;
				// this screen is not finished.
				intent.putExtra("account", getIntent().getStringExtra("account"));
				startActivity(intent);

			}
		});
		/*
		 * 跳转主界面
		 */
		hangye_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens MainActivity directly and sends no category request.
				Intent intent = new Intent(GradeActivity.this,
						MainActivity.class);
				startActivity(intent);

			}
		});
	};

}
