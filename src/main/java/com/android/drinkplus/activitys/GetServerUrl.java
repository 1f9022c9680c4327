/*
 * Keeps one fixed download location in a static field and returns it from getUrl.
 */
package com.android.drinkplus.activitys;

public class GetServerUrl {
	static String url="http://a6.pc6.com/pc6_soure/2016-7/com.android.caomeicommunity.server.apk";
	public static String getUrl(){
		return url;
	}
}
