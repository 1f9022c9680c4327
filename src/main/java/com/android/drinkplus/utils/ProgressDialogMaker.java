/*
 * Keeps at most one indeterminate, cancelable loading dialog in its own static field and closes
 * any earlier one before showing the next.
 */
package com.android.drinkplus.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.drinkplus.views.DialogMaker;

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
		DialogMaker.dismiss(progressDialog);
		progressDialog = null;
	}
}
