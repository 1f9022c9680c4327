/*
 * Hands out fresh absolute paths for voice files in a voice folder under the app's root path,
 * creating the folder first.
 */
package com.android.drinkplus.utils;

import com.android.drinkplus.app.SysApplication;

import java.io.File;

/**
 * 语音文件的存放路径
 */
public class CommonTools {

	/** 新的录音文件路径(amr) */
	public static String getVoiceFileName() {
		return newFile("voice", ".amr");
	}

	/** 新的下载语音文件路径(mp3) */
	public static String getMp3VoiceFileName() {
		return newFile("voice", ".mp3");
	}

	private static String newFile(String dirName, String suffix) {
		File dir = new File(SysApplication.getInstance().getRootPath(), dirName);
		dir.mkdirs();
		// Names join the millisecond clock and the last five digits of nanoTime, for example
		// 1234_56789.amr.
		return new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + suffix).getAbsolutePath();
	}
}
