/*
 * An EditText that listens to its own text changes. It shows the delete icon in the right
 * compound-drawable slot only while there is text, and treats a touch released over that icon as a
 * clear.
 */
package com.android.drinkplus.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 有内容时右侧显示删除图标，点击图标清空内容
 */
public class ClearableEditTextWithIcon extends EditText implements TextWatcher {

	private Drawable deleteImage;

	public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(this);
	}

	/**
	 * Until this is called, deleteImage is null and no icon ever shows. The bounds must be set
	 * because setCompoundDrawables draws with them.
	 */
	public void setDeleteImage(int resId) {
		deleteImage = getResources().getDrawable(resId);
		deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(), deleteImage.getIntrinsicHeight());
		showDeleteImage();
	}

	private void showDeleteImage() {
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], length() > 0 ? deleteImage : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable right = getCompoundDrawables()[2];
		if (right != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (deleteImage != null) {
			showDeleteImage();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
