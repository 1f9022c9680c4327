/*
 * Plain holder of an image's ids, url, owner guid and integer type, with public fields and no
 * accessors.
 */
package com.android.drinkplus.beans;

public class ImageBean {

	 public String guid;
	 
	 
	 public String url;
	 
	 public String belong_guid;
	 
	 public int type;
	 
	 public int id;
}
