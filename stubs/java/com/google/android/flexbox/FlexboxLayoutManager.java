// Stand-in for flexbox's FlexboxLayoutManager: items at their own width in rows that wrap; setters under letter names.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The row-wrapping arrangement is RecyclerView.LayoutManager's default (no span count). */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int alignItems, flexDirection, flexWrap, justifyContent;

    public FlexboxLayoutManager(Context context) {
    }

    public void C1(int alignItems) {
        this.alignItems = alignItems;
    }

    public void D1(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public void E1(int flexWrap) {
        this.flexWrap = flexWrap;
    }

    public void F1(int justifyContent) {
        this.justifyContent = justifyContent;
    }
}
