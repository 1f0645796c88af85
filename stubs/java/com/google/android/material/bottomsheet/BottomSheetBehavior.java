// Stand-in for Material's sheet behaviour (com.google.android.material.bottomsheet.BottomSheetBehavior): the sheet is a plain Dialog shown whole, so state and peek height change nothing.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;

    public void setState(int state) {
    }

    public void setPeekHeight(int peekHeight) {
    }
}
