package com.android.drinkplus.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的加载框
 */
public class ProgressDialogMaker {

	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context) {
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(context, null, "加载中...", true, true);
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 所属的Activity已经销毁
			}
		}
		progressDialog = null;
	}
}
