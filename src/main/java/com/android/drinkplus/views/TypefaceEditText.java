/*
 * An EditText whose three constructors pass their arguments straight to the matching EditText
 * constructor, covering creation in code, from XML and from XML with a default style. The
 * edit-mode check leaves every path with plain EditText behaviour.
 */
package com.android.drinkplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TypefaceEditText extends EditText {
    public TypefaceEditText(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
    }
}
