/*
 * Subclasses ImageView with only the XML-inflation constructor, so it draws exactly as a plain
 * ImageView.
 */
package com.android.drinkplus.java;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 预测页上的头像
 */
public class RoundImageView extends ImageView {
	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
