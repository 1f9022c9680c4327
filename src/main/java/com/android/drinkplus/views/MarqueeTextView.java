/*
 * Keeps its text scrolling as a marquee. Every constructor disables ellipsizing and allows
 * touch-mode focus, and isFocused reports focus at all times, so scrolling does not stop when
 * another view takes focus.
 */
package com.android.drinkplus.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示字符串过长时能跑马灯显示的文本
 */
public class MarqueeTextView extends TextView {
	public MarqueeTextView(Context context) {
		super(context);
		createView();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createView();
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createView();
	}

	private void createView() {
		// 关闭省略
		setEllipsize(null);

		// 允许获取焦点
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean isFocused() {
		// 永远保持获取焦点，即使焦点被其他View所夺取，这样就保证了跑马灯的动画能够一直进行了
		return true;
	}

	/**
	 * True turns on endless MARQUEE scrolling; false clears ellipsizing, so over-long text is
	 * simply cut off.
	 */
	public void setFocused(boolean focused) {
		if (focused) {
			// 使用MARQUEE表示以跑马灯方式循环滚动显示
			setEllipsize(TextUtils.TruncateAt.MARQUEE);
			// -1表示一直
			setMarqueeRepeatLimit(-1);
		} else {
			setEllipsize(null);
		}
	}
}
