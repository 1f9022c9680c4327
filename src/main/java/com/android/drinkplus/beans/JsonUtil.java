/*
 * Turns JSON text into objects, given either a Class or a fully qualified class name. Name-based
 * calls resolve the class with Class.forName, and an unknown name becomes an
 * IllegalArgumentException. json2b instead creates an instance and lets it fill itself from an
 * org.json JSONObject.
 */
package com.android.drinkplus.beans;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.List;

/**
 * fastjson的简单封装；按类名的形式供JSONModel使用
 */
public class JsonUtil {

	public static <T> T jsonToBean(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	public static Object jsonToBean(String json, String className) {
		return jsonToBean(json, classOf(className));
	}

	/**
	 * Expects a JSON array; each element becomes an instance of the named class.
	 */
	public static List<?> jsonToBeanArray(String json, String className) {
		return JSON.parseArray(json, classOf(className));
	}

	/** 用对象自己的initFromJson(JsonProcess)解析，解析失败返回null */
	public static Object json2b(String json, String className) {
		try {
			// The class needs an accessible no-argument constructor and must implement
			// JsonProcess; otherwise newInstance or the cast throws.
			JsonProcess bean = (JsonProcess) classOf(className).newInstance();
			bean.initFromJson(new JSONObject(json));
			return bean;
		} catch (Exception e) {
			return null;
		}
	}

	private static Class<?> classOf(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(className, e);
		}
	}
}
