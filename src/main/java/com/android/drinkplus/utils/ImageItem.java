/*
 * Describes one gallery image by id, thumbnail path and full path, with a selection flag; being
 * Serializable, it can travel in an Intent or Bundle.
 */
package com.android.drinkplus.utils;

import java.io.Serializable;

/**
 * 图片实体
 * 
 * 
 */
public class ImageItem implements Serializable {

	public String imageId;//id
	public String thumbnailPath;//缩略图
	public String imagePath;//原图
	public boolean isSelected = false;//是否选中

	
}
