/*
 * Logs in again against the shop login endpoint with the first User stored in the local database,
 * as soon as a ReLogin is built. On reply code 0 the returned GUID, name, head image and token go
 * into a new User that replaces all stored users. Codes 105, 106, 109, 103 and any other code are
 * only logged, and nothing is sent when no user is stored.
 */
package com.android.drinkplus.utils;

import com.android.drinkplus.Contants.Constants;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.others.LoadDataFromServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReLogin {

	private Context context;

	public ReLogin(Context context) {
		this.context = context;
		// The constructor itself starts the request, so the context must be assigned first because
		// the request is built with it.
		StartReLogin();
	}

	private void StartReLogin() {
		Map<String, String> map = new HashMap<String, String>();
		List<User> user = SysApplication.getDB().findAll(User.class);
		if (user == null || user.size() == 0)
			return;
		// Only the first stored row supplies the mobile and password.
		final String mobile = user.get(0).getMobile();
		final String password = user.get(0).getPassword();
		map.put("mobile", mobile);
		map.put("password", password);
		LoadDataFromServer task = new LoadDataFromServer(context, Constants.SERVER_URLL + "/api/shop/login", map);
		task.getDataByPost(new LoadDataFromServer.DataCallBack() {

			@Override
			public void onDataCallBack(JSONObject data) {
				try {
					final int code = data.getInteger("code");
					final JSONObject json;
					// 获取数据成功
					if (code == 0) {
						json = data.getJSONObject("data");
						// The same mobile and password just sent are passed on, so the stored
						// password stays as it was.
						login(mobile, password, json);
					} else if(code == 105) {
						ManageLog.i("账号或密码错误...");
					} else if(code == 106) {
						ManageLog.i("账号进入黑名单...");
					} else if(code == 109) {
					    ManageLog.i("手机号未注册...");
					} else if(code == 103){
						ManageLog.i("参数异常");
					} else {
						ManageLog.i("服务器繁忙请重试..");
					}
				} catch (JSONException e) {
					ManageLog.i("数据解析错误...");
					e.printStackTrace();
				}
			}
		});
	}

	private void login(final String mobile, final String password,
			JSONObject json) {
		try {
			json.getString("id");
			final String guid = json.getString("GUID");
			final String name = json.getString("name");
			json.getString("bornDate");
			final String headImage = json.getString("headImage");
			final String token = json.getString("token");
			// 进行数据的存储
			User user = new User();
			user.setMobile(mobile);
			user.setGuid(guid);
			user.setHeadImage(headImage);
			user.setName(name);
			user.setPassword(password);
			user.setToken(token);
			// Clearing the table before saving leaves exactly one User row, holding the fresh
			// token.
			SysApplication.getDB().deleteAll(User.class);
			SysApplication.getDB().save(user);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
}
