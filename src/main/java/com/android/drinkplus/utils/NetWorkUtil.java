/*
 * Reports whether the active network is connected. It returns false when there is no connectivity
 * service or no active network, and networkCanUse makes the same check.
 */
package com.android.drinkplus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

	public static boolean isNetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean networkCanUse(Context context) {
		return isNetAvailable(context);
	}
}
