// Stand-in for the page view (androidx.viewpager.widget.ViewPager): shows the adapter's current page and tells h0 (the page-change listeners) of changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public class ViewPager extends FrameLayout {

    /** OnPageChangeListener: a = onPageScrolled, b = onPageScrollStateChanged, c = onPageSelected. */
    public interface h_2 {
        void a(int position, float offset, int offsetPixels);

        void b(int state);

        void c(int position);
    }

    public List<h_2> h0;
    private g.d0.a.a adapter;
    private int currentItem;
    private Object currentPage;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(g.d0.a.a newAdapter) {
        adapter = newAdapter;
        currentPage = adapter.instantiateItem(this, 0);
    }

    /** Pages are shown one at a time, so there is no margin between them to keep. */
    public void setPageMargin(int marginPixels) {
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        adapter.destroyItem(this, currentItem, currentPage);
        currentItem = item;
        currentPage = adapter.instantiateItem(this, item);
        for (h_2 listener : h0) {
            listener.c(item);
        }
    }
}
