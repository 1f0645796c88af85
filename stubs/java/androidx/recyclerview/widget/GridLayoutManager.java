// Stand-in for androidx GridLayoutManager: spanCount equal columns, with its item count and first visible position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        spans = Math.max(1, spanCount);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("spanCount".equals(attrs.getAttributeName(i))) spans = Math.max(1, attrs.getAttributeIntValue(i, 1));
        }
    }

    /** The adapter's item count. */
    public int getItemCount() {
        return rv == null || rv.adapter == null ? 0 : rv.adapter.getItemCount();
    }

    /** Position of the first item in the viewport, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        if (rv != null) {
            for (int i = 0; i < rv.recycler.holders.size(); i++) {
                if (rv.recycler.holders.get(i).shown) return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
