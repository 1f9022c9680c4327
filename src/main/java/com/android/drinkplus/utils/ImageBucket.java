/*
 * Groups the images of one gallery folder with its name and a count.
 */
package com.android.drinkplus.utils;

import java.util.List;

/**
 * 图库文件夹实体
 * 
 */
public class ImageBucket {

	/**
	 * Set apart from imageList, so the code here does not keep the two in step.
	 */
	public int count = 0;// 图片数
	public String bucketName;
	public List<ImageItem> imageList;

}
