// Stand-in for ConstraintLayout (androidx.constraintlayout.widget.ConstraintLayout): a FrameLayout, constraints not honoured.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
