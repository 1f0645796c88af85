// Stand-in for Material's bottom sheet (com.google.android.material.bottomsheet.BottomSheetDialog): a plain Dialog with its behaviour settings.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheetDialog extends Dialog {

    private final BottomSheetBehavior behavior = new BottomSheetBehavior();

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /** getBehavior(). */
    public BottomSheetBehavior e() {
        return behavior;
    }
}
