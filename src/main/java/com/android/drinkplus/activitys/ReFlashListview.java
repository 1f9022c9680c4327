/*
 * A ListView that carries a header inflated from head_layout and keeps it out of sight with a
 * negative top padding equal to its measured height. Every constructor runs initview, which
 * measures the header, stores its height and hides it before adding it.
 */
package com.android.drinkplus.activitys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.caomeicommunity.server.R;

public class ReFlashListview extends ListView{
	View header;
	int headerHeight;
	public ReFlashListview(Context context) {
		super(context);
		initview(context);
	}
	public ReFlashListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview(context);
	}
	public ReFlashListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initview(context);
	}
	private void initview(Context context){
		header = LayoutInflater.from(context).inflate(
				R.layout.head_layout, null);
		// The header is measured by hand because it has not been laid out yet; a measured height
		// of 120 gives a top padding of -120.
		measureView(header);
		headerHeight = header.getMeasuredHeight();
		// A top padding of minus its height hides the header.
		toppadding(-headerHeight);
		addHeaderView(header);
	}
	// Measures the view only when it has no layout params yet
	private void measureView(View view) {
		android.view.ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new android.view.ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
			int tempHeight = p.height;
			int height;
			// p.height is WRAP_CONTENT, a negative constant, so the height spec is UNSPECIFIED and
			// the header takes its natural height.
			if (tempHeight > 0) {
				height = MeasureSpec.makeMeasureSpec(tempHeight,
						MeasureSpec.EXACTLY);
			} else {
				height = MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED);
			}
			view.measure(width, height);
		}
	}
	private void toppadding(int toppadding) {
		header.setPadding(header.getPaddingLeft(), toppadding,
				header.getPaddingRight(), header.getPaddingBottom());
		header.invalidate();
	}
}
