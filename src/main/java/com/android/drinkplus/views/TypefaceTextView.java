/*
 * A TextView whose code-only constructor calls the attribute constructor with null attributes, so
 * both ways of creating it end in one TextView constructor call.
 */
package com.android.drinkplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefaceTextView extends TextView {
    public TypefaceTextView(Context context) {
        this(context, null);
        if (isInEditMode()) {
            return;
        }
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
    }
}
