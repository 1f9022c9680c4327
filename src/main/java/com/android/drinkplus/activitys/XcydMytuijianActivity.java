/*
 * Lists the shops invited by the current user's shop. The user is taken from SysApplication, and
 * its guid goes into a GET request to the invite endpoint. A reply code of 0 is parsed into a
 * Feanstui bean, and a non-empty data list is given to MyAadspter_tuijian on the list view.
 * recommend sends the same request but only logs the returned code. The back arrow opens
 * MyWorkCardActivity.
 */
package com.android.drinkplus.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.adapters.MyAadspter_tuijian;
import com.android.drinkplus.adapters.MyAdapter_lqq;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.Feanstui;
import com.android.drinkplus.beans.JsonUtil;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;
import com.android.drinkplus.utils.ProgressDialogMaker;
import com.android.drinkplus.views.MyListView;

import java.util.List;

public class XcydMytuijianActivity extends Activity {
	MyListView tixian_bill_list;
	JSONObject json;
	private ImageView jy;
	GridView gr_zj;
	User user, user1;
	Feanstui fansBean;
	private List<Feanstui.DataBean> fansBeanData;
	private MyAdapter_lqq adapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcyd_mtuijian);

		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(XcydMytuijianActivity.this,
						MyWorkCardActivity.class);
				startActivity(intent);
			}
		});

		tixian_bill_list = (MyListView) findViewById(R.id.list_draww);
		// The user must be non-null here, because both requests build their URL from its guid.
		user = SysApplication.getInstance().getUser_2(); 
		recommend();
		// 门店推荐
		String url = Constants.SERVER_URLL + "/yuandi/shop/invite?shop_guid=" + user.getGuid();
		Log.e("url", url);
		LoadDataFromServer submitTask = new LoadDataFromServer(
				XcydMytuijianActivity.this, url);
		submitTask.getDataByGet(new LoadDataFromServer.DataCallBack() {
			@SuppressLint("ShowToast")
			@Override
			public void onDataCallBack(JSONObject obj) {
				// The progress dialog is dismissed before parsing, so it also closes when parsing
				// throws.
				ProgressDialogMaker.dismissProgressDialog();
				try {
					int code = obj.getInteger("code");
					Log.e("code", String.valueOf(code));
					switch (code) {
					case 0:
						// 直接用bean抽取数据
						fansBean = JsonUtil.jsonToBean(
								obj.toString(), Feanstui.class);
						// An empty list leaves the list view without an adapter, so nothing is
						// shown.
						if (fansBean.getData().size() > 0) {
							fansBeanData = fansBean.getData();
							initListView(fansBeanData);
						}
						break;
					// Non-zero codes are ignored silently, with no toast.
					default:
						break;
					}
				} catch (Exception e) {

					// This covers a missing code and a failure to map the JSON onto Feanstui.
					Toast.makeText(XcydMytuijianActivity.this, "服务器异常...",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Sends the same invite request as onCreate, logs the reply's code, and shows a toast if the
	 * code cannot be read.
	 */
	private void recommend() {

		// 门店推荐
		String url2 = Constants.SERVER_URLL + "/yuandi/shop/invite?shop_guid=" + user.getGuid();
		LoadDataFromServer submitTask = new LoadDataFromServer(
				XcydMytuijianActivity.this, url2);
		submitTask.getDataByGet(new LoadDataFromServer.DataCallBack() {
			@SuppressLint("ShowToast")
			@Override
			public void onDataCallBack(JSONObject obj) {
				ProgressDialogMaker.dismissProgressDialog();
				try {
					Log.e("code", String.valueOf(obj.getInteger("code").intValue()));
				} catch (Exception e) {
					Toast.makeText(XcydMytuijianActivity.this, "服务器异常...",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Each call installs a new adapter over the given list rather than updating the existing one.
	 */
	private void initListView(List<Feanstui.DataBean> fansBeanData) {
		System.out.println("FansBean====" + fansBeanData.toString());
		tixian_bill_list.setAdapter(new MyAadspter_tuijian(this,
				fansBeanData));
	}

}
