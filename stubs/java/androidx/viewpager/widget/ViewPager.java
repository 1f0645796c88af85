// Stand-in for the page view (androidx.viewpager.widget.ViewPager): shows the adapter's current page and tells its page-change listeners of changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        adapter = newAdapter;
        currentPage = adapter.instantiateItem(this, 0);
    }

    /** Pages are shown one at a time, so there is no margin between them to keep. */
    public void setPageMargin(int marginPixels) {
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        adapter.destroyItem(this, currentItem, currentPage);
        currentItem = item;
        currentPage = adapter.instantiateItem(this, item);
        for (OnPageChangeListener listener : onPageChangeListeners) {
            listener.onPageSelected(item);
        }
    }
}
