/*
 * Public-field holder, no logic, for one text item's style, speed, vertical position, view and
 * measured width.
 */
package com.android.drinkplus.java;

import android.widget.TextView;

public class BarrageItem {
    public String text;
    public int textColor;
    public int textSize;
    public int moveSpeed;
    public int verticalPos;
    public TextView textView;
    public int textMeasuredWidth;
}
