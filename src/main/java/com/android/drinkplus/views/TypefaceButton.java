/*
 * A Button whose constructors pass their arguments to the matching Button constructors; after the
 * edit-mode check, neither path does any further setup.
 */
package com.android.drinkplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TypefaceButton extends Button {
    public TypefaceButton(Context context) {
        super(context);

        if (isInEditMode()) {
            return;
        }

    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }

    }

}
