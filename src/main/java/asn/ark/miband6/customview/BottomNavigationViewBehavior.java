/*
 * Slides a bottom navigation bar off screen while content scrolls down and back while it scrolls
 * up. onLayoutChild records the bar's height, onStartNestedScroll accepts vertical scrolls only,
 * and each nested scroll step hands the consumed vertical distance to slideView.
 */
package asn.ark.miband6.customview;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
    public int viewHeight;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        // Returning false keeps CoordinatorLayout's default layout; the height is only recorded
        // for use as the slide distance.
        viewHeight = child.getHeight();
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes, int type) {
        return isVerticalAxis(axes);
    }

    public boolean isVerticalAxis(int axes) {
        // Exact equality, so a scroll reporting both axes is not accepted.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        slideView(child, dyConsumed);
    }

    public void slideView(final BottomNavigationView child, int dyConsumed) {
        // Only the sign matters. With a 56px bar, dyConsumed 12 moves it 56px down over 200 ms,
        // any negative value brings it back to 0, and 0 leaves it where it is.
        if (dyConsumed > 0) {
            child.clearAnimation();
            child.animate().translationY(viewHeight).setDuration(200);
        } else if (dyConsumed < 0) {
            child.clearAnimation();
            child.animate().translationY(0).setDuration(200);
        }
    }
}
