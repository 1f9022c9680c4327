/*
 * Contract for objects that fill their own fields from a JSONObject; implementers may throw any
 * exception on bad input.
 */
package com.android.drinkplus.beans;

import org.json.JSONObject;

public interface JsonProcess {
	void initFromJson(JSONObject jsonObject) throws Exception;
}
