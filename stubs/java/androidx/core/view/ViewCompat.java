// Stand-in for androidx ViewCompat: the vertical nested-scroll axis constant.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static final int SCROLL_AXIS_VERTICAL = View.SCROLL_AXIS_VERTICAL;
}
