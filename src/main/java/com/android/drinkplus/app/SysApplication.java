/*
 * Process-wide singleton that holds the application instance and one FinalDb handle. Both are set
 * in onCreate and read through static getters, so getAppContext and getDB depend on onCreate
 * having run. It also provides the stored user and a writable root directory.
 */
package com.android.drinkplus.app;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.android.drinkplus.beans.User;

import net.tsz.afinal.FinalDb;

import java.io.File;
import java.util.List;

public class SysApplication extends Application {

	private static SysApplication instance;
	private static FinalDb db;

	@Override
	public void onCreate() {
		super.onCreate();
		// 上传图片(OOSManager.upload)在主线程同步进行
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		instance = this;
		db = FinalDb.create(this, false);
	}

	public static SysApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public static FinalDb getDB() {
		return db;
	}

	/**
	 * 数据库中的用户，没有时为null
	 */
	public User getUser_2() {
		// Takes the first stored User row and returns null when there are none.
		List<User> list = db.findAll(User.class);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 应用可写的根目录
	 */
	public String getRootPath() {
		File dir = getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is unavailable; internal files
		// dir is then used.
		return (dir != null ? dir : getFilesDir()).getAbsolutePath();
	}
}
