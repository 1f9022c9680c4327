/*
 * Immutable id and name pair: both are set once in the constructor and only read afterwards.
 */
package com.android.drinkplus.beans;

/**
 * 省或市：编号与名称
 */
public class MyRegion {
	private String id;
	private String name;

	public MyRegion(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() { return id; }
	public String getName() { return name; }
}
