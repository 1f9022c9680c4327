/*
 * A View with only the XML-inflation constructor; it adds no drawing or behaviour of its own.
 */
package com.android.drinkplus.java;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 预测页上的波纹视图
 */
public class WhewView extends View {
	public WhewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
