/*
 * Subclasses fix T so that each data element gets a concrete row type.
 */
package com.android.drinkplus.beans;

import java.util.List;

/**
 * 服务器列表应答 {"code":0,"msg":...,"data":[...]} 的公共部分，子类给出data中每行的类型
 */
public class ListBean<T> {
	public int code;
	public String msg;
	public List<T> data;

	public List<T> getData() { return data; }
}
