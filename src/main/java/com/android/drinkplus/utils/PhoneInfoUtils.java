/*
 * Static helpers that read screen metrics, device identity and keyboard settings from the Android
 * framework. Screen queries all go through getDisplayMetrics, which fills one cached
 * DisplayMetrics from the default display or falls back to the resources' metrics. Density and the
 * device-size pair are cached in static fields after their first computation. Model checks compare
 * Build.MODEL, MANUFACTURER, DEVICE or VERSION.RELEASE against fixed strings, and
 * getLocalTeleMsgArray bundles nine Build values into one array.
 */
package com.android.drinkplus.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 手机信息相关类
 * 
 */
public class PhoneInfoUtils {

	/**
	 * Zero means not read yet; getDensity reloads it for as long as it stays near zero.
	 */
	private static float mDensity = 0;
	/**
	 * One instance reused by every getDisplayMetrics call, so each call overwrites metrics that
	 * earlier callers still hold.
	 */
	private static DisplayMetrics mMetrics;
	/**
	 * Filled on the first calculateDeviceSize call and never recomputed, even after a rotation or
	 * with another context.
	 */
	private static double[] mDeviceSize;

	/**
	 * 边框厚度
	 */
	public static final double BORDER_SIZE = 6;

	private PhoneInfoUtils() {
	}

	/**
	 * mSize[0] : 屏幕对角线长度 mSize[1] : 手机常规对角线长度
	 * 
	 * @param context
	 * @return
	 */
	public static double[] calculateDeviceSize(Context context) {
		// Returns the cached pair, so later changes in the display are not reflected.
		if (mDeviceSize != null) {
			return mDeviceSize;
		}

		DisplayMetrics dm = PhoneInfoUtils.getDisplayMetrics(context);
		// 计算像素长宽
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		// 计算方法1：
		double s = Math.sqrt(Math.pow(h / dm.ydpi, 2) + Math.pow(w / dm.xdpi, 2));
		// 计算方法2：
		double x = h * h + w * w;
		double y = Math.sqrt(x);
		// Diagonal measured against the 160 dpi baseline density: 1080x1920 at density 3.0 gives
		// 2202.9 / 480 ≈ 4.59.
		double c = y / (160 * dm.density);
		mDeviceSize = new double[] { s, c };
		return mDeviceSize;
	}

	/**
	 * 绝对值屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getAbsScreenWidth(Context context) {
		DisplayMetrics dm = PhoneInfoUtils.getDisplayMetrics(context);
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		// Shorter side whatever the orientation, so a 1920x1080 landscape screen returns 1080.
		w = Math.min(w, h);
		return w;
	}

	/**
	 * 绝对值屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getAbsScreenHeight(Context context) {
		DisplayMetrics dm = PhoneInfoUtils.getDisplayMetrics(context);
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		// Longer side whatever the orientation, so a 1080x1920 portrait screen returns 1920.
		h = Math.max(w, h);
		return h;
	}

	public static float getDensity(Context context) {
		// Any cached value below about 0.000101 counts as unset, so the first call reads density
		// from the metrics and later calls reuse it.
		if (mDensity - 1e-06 < 0.0001) {
			DisplayMetrics metrics = getDisplayMetrics(context);
			mDensity = metrics.density;
		}
		return mDensity;
	}

	/**
	 * Returns null when any step throws, since the exception is swallowed; otherwise it returns
	 * either the resources' metrics or the shared mMetrics instance.
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = null;
		try {
			// The context must offer WINDOW_SERVICE; if it does not, the call throws inside the
			// try and the method returns null.
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display localDisplay = windowManager.getDefaultDisplay();
			if (localDisplay == null) {// 为防止出现NULL出错，所以才使用context，否则这种写法更好
				metrics = context.getResources().getDisplayMetrics();
			} else {
				if (mMetrics == null) {
					mMetrics = new DisplayMetrics();
				}
				// Refilled in place on each call rather than allocated anew.
				localDisplay.getMetrics(mMetrics);
				metrics = mMetrics;
			}
		} catch (Exception e) {
		}
		return metrics;
	}

	/**
	 * 获取屏幕分辨率
	 * 
	 * @param context
	 * @param size
	 *            must >= 2
	 */
	public static void getScreenResolution(Context context, int[] size) {
		// The array needs room for two values; null or a shorter array is rejected before any
		// metrics are read.
		if (size == null || size.length < 2) {
			throw new InvalidParameterException("the size is invalid");
		}
		DisplayMetrics metrics = getDisplayMetrics(context);
		// Values are stored in the current orientation, not sorted into shorter and longer sides.
		size[0] = metrics.widthPixels;
		size[1] = metrics.heightPixels;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		return metrics.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		return metrics.heightPixels;
	}

	/**
	 * 用于判断平板横竖屏状态
	 * 
	 * @return 是否横屏
	 */
	public static boolean isLandscape(Context context) {
		DisplayMetrics metrics = PhoneInfoUtils.getDisplayMetrics(context);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// Only a strictly wider screen counts as landscape; a square one reports false.
		if (width > height) {
			return true;
		}
		return false;
	}

	/**
	 * check activity in front
	 * 
	 * @param context
	 * @param activityName
	 * @return
	 */
	public static boolean isActivityRunFront(Context context, String activityName) {
		// Only the first running task is checked: its base activity must come from this app, and
		// the top activity's short class name must contain activityName, so "Main" matches
		// ".MainActivity". Any exception gives false.
		boolean ret = false;
		if (context == null || TextUtils.isEmpty(activityName)) {
			return ret;
		}
		try {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
			if (tasks != null && tasks.size() > 0) {
				ActivityManager.RunningTaskInfo task = tasks.get(0);
				String runPackageName = task.baseActivity.getPackageName();
				String runActivityName = task.topActivity.getShortClassName();
				if (context.getPackageName().equals(runPackageName) && runActivityName != null
						&& runActivityName.contains(activityName)) {
					ret = true;
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 获取桌面应用的包名
	 * 
	 * @param paramContext
	 * @return
	 */
	public static List<String> getHomes(Context paramContext) {
		// Collects the package of every activity that answers MAIN with the HOME category under
		// MATCH_DEFAULT_ONLY; any exception returns null rather than an empty list.
		try {
			List<String> names = new ArrayList<String>();
			PackageManager localPackageManager = paramContext.getPackageManager();
			Intent localIntent = new Intent("android.intent.action.MAIN");
			localIntent.addCategory("android.intent.category.HOME");
			// A raw List, so each element is cast to ResolveInfo in the loop below.
			List MatchedPkgs = localPackageManager.queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
			for (Object ri : MatchedPkgs) {
				names.add(((ResolveInfo) ri).activityInfo.packageName);
			}
			return names;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 手机型号 Mode
	 */
	public static final String MODE_XT701 = "XT701";
	public static final String MODE_XT800 = "XT800";
	public static final String MODE_MI_2 = "MI 2";
	public static final String MODE_OMS1_5 = "OMS1_5";
	/** ME600 */
	public static final String MODE_ME600 = "ME600";
	/** 魅族M9 */
	public static final String MODE_MEIZU_M9 = "M9";
	/** dopod A6288 HD **/
	public static final String MODE_DOPOD_A6288 = "dopod A6288";

	public static boolean isUnderKitKat() {
		// Compares the running SDK level with KITKAT, API 19, so API 18 and lower report true.
		return getTelephoneSDKVersionInt() < Build.VERSION_CODES.KITKAT;
	}

	/**
	 * 判断当前手机型号是否为小米2
	 * 
	 * @return boolean成功或失败
	 */
	public static boolean isMi2() {
		// The model is upper-cased and then searched, so "Mi 2S" also matches "MI 2".
		if (Build.MODEL != null && Build.MODEL.toUpperCase(Locale.getDefault()).contains(MODE_MI_2)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断当前手机型号是否为摩托罗拉A953
	 * 
	 * @return boolean成功或失败
	 */
	public static boolean isMotoA953() {
		// Needs the lower-cased model to equal "motoa953" exactly, not just contain it.
		if (Build.MODEL != null && Build.MODEL.toLowerCase(Locale.getDefault()).equals("motoa953")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断当前手机型号是否为华为
	 * 
	 * @return boolean成功或失败
	 */
	public static boolean isHuawei() {
		if (Build.MODEL != null && Build.MODEL.toLowerCase(Locale.getDefault()).contains("huawei")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断当前手机型号是否为华为4.1.2系统
	 * 
	 * @return boolean成功或失败
	 */
	public static boolean isHuawei4_1_2() {
		return isHuawei() && "4.1.2".equals(Build.VERSION.RELEASE);
	}

	/**
	 * 判断当前手机型号是否为魅族M9
	 * 
	 * @return boolean成功或失败
	 */
	public static boolean isM9(Context context) {
		boolean ret = false;
		// A model containing "M9" is not enough: the resolution, sorted to short by long side,
		// must be exactly 640x960; a 960x640 landscape screen passes after the sort.
		if (Build.MODEL != null && Build.MODEL.toUpperCase(Locale.getDefault()).contains(MODE_MEIZU_M9)) {
			int[] size = new int[2];
			// 获得屏幕分辨率
			PhoneInfoUtils.getScreenResolution(context, size);
			int width, height;
			// Orders the two sides so the test works in either orientation.
			if (size[0] < size[1]) {
				width = size[0];
				height = size[1];
			} else {
				width = size[1];
				height = size[0];
			}
			if (width == 640 && height == 960) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * 判断是否为dopod A3288
	 * 
	 * @return
	 */
	public static boolean isA3288() {
		// Case-sensitive substring test on the raw model.
		if (Build.MODEL != null && Build.MODEL.contains("dopod A3288")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否为小米手机
	 */
	public static boolean isXiaomi() {
		// Exact, case-sensitive match; the literal is the receiver, so a null manufacturer gives
		// false.
		return "Xiaomi".equals(Build.MANUFACTURER);
	}

	/**
	 * 判断是否为HTC G3
	 */
	public static boolean isHTCG3() {
		return Build.MODEL != null && Build.MODEL.contains("HTC Hero");
	}

	public static boolean isLGH968() {
		return Build.MODEL != null && Build.MODEL.equals("LG-H968");
	}

	public static boolean isHTCG14Z710e() {
		return Build.MODEL != null && Build.MODEL.contains("Z710e");
	}

	/* 摩托罗拉系列*/
	public static boolean isMoto() {
		return Build.MODEL != null && Build.MODEL.toLowerCase(Locale.getDefault()).contains("moto");
	}

	public static boolean isMotoXT316() {
		// Tests Build.DEVICE, not MODEL, and needs an exact match.
		return "XT316".equals(Build.DEVICE);
	}

	/**
	 * 获取手机制造商
	 * 
	 * @return
	 */
	public static String getTelephoneManufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	/**
	 * 获取系统版本代号
	 */
	public static String getTelephoneCodeName() {
		return android.os.Build.VERSION.CODENAME;
	}

	public static String getTelephoneIncremental() {
		return android.os.Build.VERSION.INCREMENTAL;
	}

	public static String getTelephoneRelease() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取产品型号
	 * 
	 * @return
	 */
	public static String getTelephoneProduct() {
		return android.os.Build.PRODUCT;
	}

	/**
	 * 获取系统版号
	 * 
	 * @return
	 */
	public static String getTelephoneFingerprint() {
		return android.os.Build.FINGERPRINT;
	}

	/**
	 * 获取系统版本号
	 * 
	 * @return
	 */
	public static String getTelephoneSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取品牌
	 * 
	 * @return
	 */
	public static String getTelephoneBrand() {
		return android.os.Build.BRAND;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getTelephoneModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取SDK版本号
	 * 
	 * @return
	 */
	public static int getTelephoneSDKVersionInt() {
		return android.os.Build.VERSION.SDK_INT;
	}

	public static boolean hasHardKeyboard(Configuration config) {
		// True only for a QWERTY or 12-key hardware keyboard that is currently exposed, not
		// hidden.
		return (config.keyboard == Configuration.KEYBOARD_QWERTY ||
				config.keyboard == Configuration.KEYBOARD_12KEY) &&
				config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
	}

	public static boolean has26HardKeyboard(Context context) {
		Configuration config = context.getResources().getConfiguration();
		// Unlike hasHardKeyboard, a 12-key keyboard does not count here, only QWERTY.
		return config.keyboard == Configuration.KEYBOARD_QWERTY &&
				config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
	}

	public static boolean hasHardKeyboard(Context context) {
		return hasHardKeyboard(context.getResources().getConfiguration());
	}

	/**
	 * 获取本地信息
	 * 
	 * @return 0=手机型号; 1=SDK版本号; 2=品牌; 3=系统版号; 4=制造商; 5=产品型号;
	 *         6=版本代号; 7=增量版本号; 8=系统版本号;
	 */
	public static String[] getLocalTeleMsgArray() {
		// Order follows the indices in the comment above; commas in the fingerprint become spaces,
		// and both getTelephoneRelease and getTelephoneSystemVersion read the same VERSION.RELEASE
		// value.
		String localMsg[] = { PhoneInfoUtils.getTelephoneModel(), String.valueOf(PhoneInfoUtils.getTelephoneSDKVersionInt()),
				PhoneInfoUtils.getTelephoneBrand(), PhoneInfoUtils.getTelephoneFingerprint().replaceAll("\\,", " "),
				PhoneInfoUtils.getTelephoneManufacturer(), PhoneInfoUtils.getTelephoneProduct(),
				PhoneInfoUtils.getTelephoneCodeName(), PhoneInfoUtils.getTelephoneIncremental(),
				PhoneInfoUtils.getTelephoneRelease() };
		return localMsg;
	}

}
