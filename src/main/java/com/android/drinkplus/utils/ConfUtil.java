/*
 * Collects fixed addresses: a Weibo OAuth redirect URL and app key, a server base URL that image
 * paths reuse, the version-info JSON and APK download links, and the local folder and file name
 * for a downloaded APK.
 */
package com.android.drinkplus.utils;

public class ConfUtil {
	
	// 微博url---sina
	public static final String WEIBO_URL = "https://api.weibo.com/oauth2/default.html";

	public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

	// 服务器Server地址
	public static final String SERVER_URL = "https://coding.net/u/demouser/p/CodingServer/git/raw/master/apkfolder/";
	// 应用图片---对应服务器上apkfolder文件夹
	public static final String APP_IMG = SERVER_URL;
	// APK版本信息---对应服务器上zhidu文件夹
	public static final String VERSION_CODE = "https://coding.net/u/demouser/p/CodingServer/git/raw/master/zhidu/versioncode.json";
	// APK下载地址---对应服务器上zhidu文件夹名称
	public static final String DOWNLOAD_APK = "https://coding.net/u/demouser/p/CodingServer/git/raw/master/zhidu/Zhidu.apk";
	// APK存储路径
	public static final String savePath = "/sdcard/zhidu/";
	/**
	 * Built by concatenation, so savePath must keep its trailing slash or the folder and file
	 * names run together.
	 */
	public static final String saveFileName = savePath + "Zhidu.apk";
}
