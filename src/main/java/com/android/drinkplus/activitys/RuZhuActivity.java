/*
 * Offers two settlement choices that post the same request and then open different screens. Each
 * tap builds xctype=1 plus the "account" intent extra as mobile, and posts it to the settledArea
 * endpoint through LoadDataFromServer. On a reply with code 0, the xcydd image opens
 * IndustryActivity and the xcb_sqfw image opens GradeActivity, passing the account on; both toast
 * the server's msg. A reply with any other code shows nothing.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.views.DialogMaker;

import java.util.HashMap;
import java.util.Map;

public class RuZhuActivity extends Activity {
	String mobile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ru_zhu);
		ImageView sqwf = (ImageView) findViewById(R.id.xcb_sqfw);
		ImageView view1 = (ImageView) findViewById(R.id.returnn);
		ImageView xcydd = (ImageView) findViewById(R.id.xcydd);
		xcydd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("xctype", String.valueOf(1));
				// The extra is read at tap time. If it is absent, mobile is null and goes into the
				// map as a null value, which HashMap accepts.
				String mobile=getIntent().getStringExtra("account");
				map.put("mobile",mobile);
				String url = Constants.SERVER_URLL + "/yuandi/shop/settledArea";
				LoadDataFromServer task = 
						new LoadDataFromServer(RuZhuActivity.this, url, map);
				task.getDataByPost(new LoadDataFromServer.DataCallBack() {
				@Override
				public void onDataCallBack(JSONObject data) {
					// Any progress dialog is closed before parsing, so it closes on every reply,
					// including one that fails to parse.
					DialogMaker.dismissProgressDialog();
					try {
						ManageLog.i("登录接口返回数据："+data);
						// A missing "code" makes getInteger return null and the unboxing throw;
						// the catch turns that into the parse-error toast.
						int code = data.getInteger("code");
	                        String msg = data.getString("msg");
						if(code == 0){
							JSONObject json	=	data.getJSONObject("data");

							Intent intent = new Intent(RuZhuActivity.this,IndustryActivity.class);
							startActivity(intent);
							Toast.makeText(RuZhuActivity.this,msg, Toast.LENGTH_SHORT).show();
                            Log.e("2222222222221311313", msg);
						}
						
					} catch (Exception e) {
						Toast.makeText(RuZhuActivity.this, "数据解析错误...", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
			});
				
			}
		});
		
		sqwf.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("xctype", String.valueOf(1));
				Intent intent=getIntent();
				// Stored in the field that the callback below reads, so the same number is
				// forwarded to GradeActivity.
				mobile=intent.getStringExtra("account");
				map.put("mobile",mobile);
				String url = Constants.SERVER_URLL + "/yuandi/shop/settledArea";
				LoadDataFromServer task = 
						new LoadDataFromServer(RuZhuActivity.this, url, map);
				task.getDataByPost(new LoadDataFromServer.DataCallBack() {
				@Override
				public void onDataCallBack(JSONObject data) {
					DialogMaker.dismissProgressDialog();
					try {
						ManageLog.i("登录接口返回数据："+data);
						int code = data.getInteger("code");
	                        String msg = data.getString("msg");
						if(code == 0){
							JSONObject json	=	data.getJSONObject("data");
							Intent intent = new Intent();
							// Only this branch passes the account on; the IndustryActivity intent
							// carries no extras.
							intent.putExtra("account",mobile);
							intent.setClass(RuZhuActivity.this, GradeActivity.class);
							startActivity(intent);
							 Toast.makeText(RuZhuActivity.this,msg, Toast.LENGTH_SHORT).show();
	                            Log.e("2222222222221311313", msg);
						}
						
					} catch (Exception e) {
						Toast.makeText(RuZhuActivity.this, "数据解析错误...", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
			});
				
			}
		});

	}
}
