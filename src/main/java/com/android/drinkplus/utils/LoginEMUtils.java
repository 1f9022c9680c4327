/*
 * Logs the stored app user into the Hyphenate chat client, with the user's GUID as username, and
 * logs out. CheckLoginEM resets a shared static counter and starts a login; each failed attempt
 * sleeps one second and retries until the counter passes 10. Nothing happens when SysApplication
 * holds no user.
 */
package com.android.drinkplus.utils;

import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 登录环信工具类
 * 
 * 
 */
public class LoginEMUtils {

	/**
	 * Static and shared by every instance and reset only by CheckLoginEM; it is raised per attempt
	 * and retries stop once it reaches 11, so up to 11 login attempts run in total.
	 */
	static int TRY_TIMES = 0;

	public static void CheckLoginEM() {
		ManageLog.i("CheckLoginEM()");
		TRY_TIMES = 0;
		// 先判断用户在不在 如果登录就登录 没登录就不进行操作
		SysApplication.getInstance().getUser_2();
		new LoginEMUtils().LoginEM();
	}

	private void LoginEM() {
		ManageLog.i("LoginEM()");
		User user = SysApplication.getInstance().getUser_2();
		if (user != null) {
			TRY_TIMES++;
			ManageLog.i("name = " + user.getGuid());
			final String currentUsername = user.getGuid();
			final String currentPassword = "EM_PASSWORD_PLACEHOLDER";
			EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

				@Override
				public void onSuccess() {
					ManageLog.i("环信登录成功");
				}

				@Override
				public void onProgress(int progress, String status) {
					ManageLog.i("环信登录中。。。");
				}

				@Override
				public void onError(int code, String message) {
					ManageLog.i("code = " + code + " ; error = " + message);
					// 登录失败时隔一秒重试
					if(TRY_TIMES <= 10) {
						try {
							// The sleep blocks whatever thread the SDK calls onError on; the retry
							// rereads the stored user, so a user cleared meanwhile ends the loop.
							Thread.sleep(1000);
							LoginEM();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	public static void Logout() {
		// Each outcome of the logout is ignored, so callers get no sign of success or failure.
		EMClient.getInstance().logout(false, new EMCallBack() {

			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String message) {
			}
		});
	}
}
