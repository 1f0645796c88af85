// Stand-in for Material's chip (com.google.android.material.chip.Chip): a checkable button with a background colour.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorStateListDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class Chip extends CheckBox {

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChipBackgroundColor(ColorStateList color) {
        setBackground(new ColorStateListDrawable(color));
    }
}
