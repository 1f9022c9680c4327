/*
 * Base class that turns JSON text into instances of the concrete subclass by handing its runtime
 * class name to JsonUtil. Subclasses must still supply initFromJson.
 */
package com.android.drinkplus.beans;

import java.util.List;

public abstract class JSONModel implements JsonProcess{
	/**
	 * Evaluated during construction, so getClass returns the subclass, not JSONModel.
	 */
	private String classType=getClass().getName();
	public <T> T fromBean(String jsonContent)
	{
		return (T) JsonUtil.jsonToBean(jsonContent,classType);
	}
	public <T> List<T> fromArray(String jsonContent)
	{
		return (List<T>)JsonUtil.jsonToBeanArray(jsonContent,classType);
	}
	
	public <T> T from(String jsonContent)
	{
		return (T) JsonUtil.json2b(jsonContent,classType);
	}
}
