// Stand-in for pull-to-refresh (androidx.swiperefreshlayout.widget.SwipeRefreshLayout): a pull down from the top calls its OnRefreshListener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float startY = -1;
    private final int touchSlop;
    private final float triggerDistance;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    /** Follows one gesture; true once it is a pull down from the top (so the pull is taken from the child). */
    private boolean trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (startY < 0 || refreshing || getChildAt(0).canScrollVertically(-1)) {
                    return false;
                }
                float dy = ev.getY() - startY;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startY = -1;
                }
                // The refresh fires during the move, as soon as the pull passes the distance, with
                // no spinner drawn; the library decides on release and checks for a missing
                // listener, which this stub does not.
                if (dy > triggerDistance) {
                    startY = -1;
                    refreshing = true;
                    listener.onRefresh();
                    return true;
                }
                return dy > touchSlop;
            default:
                startY = -1;
                return false;
        }
    }
}
