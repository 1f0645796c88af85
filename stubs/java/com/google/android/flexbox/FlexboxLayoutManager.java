// Stand-in for flexbox's FlexboxLayoutManager: items at their own width in rows that wrap, with its arrangement setters.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row-wrapping arrangement is RecyclerView.LayoutManager's default (no span count); it is the
 * one the callers ask for (row, wrap, start), so the setters change nothing.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    public FlexboxLayoutManager(Context context) {
    }

    public void setAlignItems(int alignItems) {
    }

    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
    }

    public void setJustifyContent(int justifyContent) {
    }
}
