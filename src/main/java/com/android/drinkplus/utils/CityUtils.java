/*
 * Reads the province and city list from a raw JSON resource once per instance and delivers results
 * through the given Handler rather than as return values. provinces() parses and caches the array,
 * and regions() turns a JSON array into MyRegion entries.
 */
package com.android.drinkplus.utils;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.beans.MyRegion;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 省市数据，读自res/raw/city：
 * [{"id":"11","name":"北京市","cities":[{"id":"1101","name":"北京市"},...]},...]
 * initProvince()发送what=1、initCities(省编号)发送what=2，obj为ArrayList&lt;MyRegion&gt;；
 * 数据缺失或格式不对时发送空列表。
 */
public class CityUtils {
	public static final int PROVINCE = 1;
	public static final int CITY = 2;

	private final Context context;
	private final Handler handler;
	/**
	 * Never null after the first provinces() call: an empty array is used when reading or parsing
	 * fails, so a failure is not retried.
	 */
	private JSONArray provinces;

	public CityUtils(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void initProvince() {
		handler.sendMessage(handler.obtainMessage(PROVINCE, regions(provinces())));
	}

	public void initCities(String provinceCode) {
		JSONArray cities = null;
		JSONArray all = provinces();
		for (int i = 0; i < all.size(); i++) {
			JSONObject p = all.getJSONObject(i);
			// Ids are compared as text, so a numeric 11 matches "11". The loop has no break, so
			// duplicate ids leave the last match, and an unknown code leaves cities null.
			if (p != null && String.valueOf(p.get("id")).equals(provinceCode)) {
				cities = p.getJSONArray("cities");
			}
		}
		handler.sendMessage(handler.obtainMessage(CITY, regions(cities)));
	}

	private static ArrayList<MyRegion> regions(JSONArray array) {
		ArrayList<MyRegion> list = new ArrayList<MyRegion>();
		for (int i = 0; array != null && i < array.size(); i++) {
			Object o = array.get(i);
			// Non-objects and entries without a name are skipped.
			if (o instanceof JSONObject && ((JSONObject) o).getString("name") != null) {
				list.add(new MyRegion(((JSONObject) o).getString("id"), ((JSONObject) o).getString("name")));
			}
		}
		return list;
	}

	private JSONArray provinces() {
		if (provinces == null) {
			try {
				InputStream in = context.getResources().openRawResource(R.raw.city);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				in.close();
				provinces = JSON.parseArray(out.toString("UTF-8"));
			} catch (Exception e) {
				ManageLog.e("city data: " + e);
			}
			if (provinces == null) {
				provinces = new JSONArray();
			}
		}
		return provinces;
	}
}
