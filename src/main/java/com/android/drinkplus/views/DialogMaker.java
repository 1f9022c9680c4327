/*
 * Keeps one shared progress dialog in a static field. Each show replaces the one before, and
 * dismiss skips dialogs that are null or already hidden.
 */
package com.android.drinkplus.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 全局唯一的等待对话框
 */
public class DialogMaker {

	private static ProgressDialog progressDialog;

	public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
		return showProgressDialog(context, null, message, cancelable, null);
	}

	public static ProgressDialog showProgressDialog(Context context, String title, String message,
			boolean cancelable, DialogInterface.OnCancelListener listener) {
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.setOnCancelListener(listener);
		progressDialog.show();
		return progressDialog;
	}

	public static void dismissProgressDialog() {
		dismiss(progressDialog);
		progressDialog = null;
	}

	/** 关闭一个仍在显示的对话框 */
	public static void dismiss(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			try {
				// The exception is caught so callers can dismiss at any time without guarding
				// against it.
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 所属的Activity已经销毁
			}
		}
	}
}
