// Stand-in for Material's sheet behaviour (com.google.android.material.bottomsheet.BottomSheetBehavior): keeps the state and peek height it is given.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;

    private int state;
    private int peekHeight;

    /** setState(state). */
    public void L(int state) {
        this.state = state;
    }

    /** setPeekHeight(peekHeight). */
    public void K(int peekHeight) {
        this.peekHeight = peekHeight;
    }
}
