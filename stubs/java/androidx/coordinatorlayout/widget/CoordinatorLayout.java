// Stand-in for androidx CoordinatorLayout: a FrameLayout whose children's app:layout_behavior takes part in layout and nested scrolls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class CoordinatorLayout extends FrameLayout {
    /** Children whose behavior accepted the current nested scroll. */
    private final ArrayList<View> accepted = new ArrayList<>();

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        Params lp = new Params(getContext(), attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"layout_behavior".equals(attrs.getAttributeName(i))) continue;
            String name = attrs.getAttributeValue(i);
            try {
                // Takes the value as a full class name and uses a no-argument constructor;
                // CoordinatorLayout also accepts names relative to the app package and builds
                // behaviors with a (Context, AttributeSet) constructor.
                lp.behavior = (Behavior) Class.forName(name, false, getContext().getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
            }
        }
        return lp;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed as a FrameLayout places them; a behavior that returns true has placed
        // its child itself, after that.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = behavior(child);
            if (behavior != null) behavior.onLayoutChild(this, child, getLayoutDirection());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        accepted.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            Behavior behavior = behavior(view);
            // Type 0 is the touch type; this stub never passes the non-touch type that
            // CoordinatorLayout gives behaviors for flings after the touch.
            if (behavior != null && behavior.onStartNestedScroll(this, view, child, target, axes, 0)) accepted.add(view);
        }
        return !accepted.isEmpty();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (View view : new ArrayList<>(accepted)) {
            Behavior behavior = behavior(view);
            if (behavior != null) {
                behavior.onNestedScroll(this, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
            }
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        accepted.clear();
        super.onStopNestedScroll(target);
    }

    private static Behavior behavior(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof Params ? ((Params) lp).behavior : null;
    }

    /** Layout params that carry the child's behavior. */
    private static class Params extends FrameLayout.LayoutParams {
        Behavior behavior;

        Params(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public abstract static class Behavior<V extends View> {
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                View target, int axes, int type) {
            return false;
        }

        public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
                int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        }
    }
}
