// Stand-in for androidx RecyclerView: one holder per item, laid out by its layout manager, scrolled, with its scroll listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    static final int VERTICAL = 1;
    static final int NO_POSITION = -1;

    LayoutManager layout;
    Adapter adapter;
    final Recycler recycler = new Recycler();
    private final State state = new State();
    private final ArrayList<OnScrollListener> listeners = new ArrayList<>();
    /** Scroll position along the layout's axis, in content pixels. */
    private int offset;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        if (layoutManager != null) layoutManager.rv = this;
        refresh();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.views.add(this);
        recycler.holders.clear();
        rebind();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        listeners.add(listener);
    }

    /** Scrolls so the item at position is at the start of the list. */
    public void scrollToPosition(int position) {
        if (layout != null && position >= 0 && position < recycler.holders.size()) {
            Rect r = recycler.holders.get(position).rect;
            offset = layout.orientation == HORIZONTAL ? r.left - getPaddingLeft() : r.top - getPaddingTop();
            if (getWidth() > 0) relayout();
        }
        // As the real list: listeners hear onScrolled(0, 0) after the next layout, not during the call.
        post(() -> {
            for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrolled(this, 0, 0);
        });
    }

    @Override
    public void scrollBy(int dx, int dy) {
        boolean across = layout != null && layout.orientation == HORIZONTAL;
        int want = across ? dx : dy, before = offset;
        // With no layout manager, or before the first layout, nothing moves, yet listeners below
        // still hear onScrolled with zero; the library ignores scrollBy without a layout manager.
        if (layout != null && getWidth() > 0) {
            offset += want;
            relayout();
        }
        int used = offset - before;
        // Nested scroll is dispatched only when the list is vertical; the library also dispatches
        // it for horizontal lists.
        if (!across) {
            startNestedScroll(View.SCROLL_AXIS_VERTICAL);
            dispatchNestedScroll(0, used, 0, want - used, null);
            stopNestedScroll();
        }
        for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrolled(this, across ? used : 0, across ? 0 : used);
        // Each scrollBy here ends with an idle state callback; the library's scrollBy does not
        // change the scroll state.
        for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrollStateChanged(this, 0);
    }

    /** Creates or reuses a holder for every position and binds it, then lays the list out again. */
    @SuppressWarnings("unchecked")
    void rebind() {
        // Unlike AndroidX RecyclerView, which creates and binds holders only for items it lays
        // out, this stub keeps and binds a holder for every adapter position, and the holder list
        // only shrinks at its tail.
        ArrayList<ViewHolder> holders = recycler.holders;
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder h = i < holders.size() ? holders.get(i) : null;
            if (h == null || h.type != type) {
                h = adapter.onCreateViewHolder(this, type);
                h.type = type;
                if (i < holders.size()) holders.set(i, h);
                else holders.add(h);
            }
            adapter.onBindViewHolder(h, i);
        }
        while (holders.size() > count) holders.remove(holders.size() - 1);
        refresh();
    }

    private void refresh() {
        requestLayout();
        if (getWidth() > 0) relayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        state.contentWidth = state.contentHeight = 0;
        if (layout != null) {
            state.widthSpec = widthSpec;
            state.heightSpec = heightSpec;
            layout.onLayoutChildren(recycler, state);
        }
        setMeasuredDimension(resolveSize(Math.max(state.contentWidth, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(state.contentHeight, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        relayout();
    }

    /** Measures and places every item at the current size, then attaches the ones in the viewport. */
    private void relayout() {
        if (layout == null) {
            removeAllViewsInLayout();
            return;
        }
        state.widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        state.heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        // Unlike the library, every item is measured and placed on each pass, not only those in
        // the viewport.
        layout.onLayoutChildren(recycler, state);
        boolean across = layout.orientation == HORIZONTAL;
        int size = across ? getWidth() : getHeight();
        offset = Math.max(0, Math.min(offset, (across ? state.contentWidth : state.contentHeight) - size));
        // The viewport is the list inside its padding, as with clipToPadding.
        int from = offset + (across ? getPaddingLeft() : getPaddingTop());
        int to = offset + size - (across ? getPaddingRight() : getPaddingBottom());
        Set<View> keep = new HashSet<>();
        for (ViewHolder h : recycler.holders) {
            int start = across ? h.rect.left : h.rect.top, end = across ? h.rect.right : h.rect.bottom;
            h.shown = end > from && start < to;
            if (h.shown) keep.add(h.itemView);
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!keep.contains(getChildAt(i))) removeViewInLayout(getChildAt(i));
        }
        int index = 0;
        for (ViewHolder h : recycler.holders) {
            if (!h.shown) continue;
            View v = h.itemView;
            if (getChildAt(index) != v) {
                if (v.getParent() == this) removeViewInLayout(v);
                addViewInLayout(v, index, v.getLayoutParams(), true);
            }
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            int x = h.rect.left + lp.leftMargin - (across ? offset : 0);
            int y = h.rect.top + lp.topMargin - (across ? 0 : offset);
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
            index++;
        }
        invalidate();
    }

    /** The item view's layout params, made margin params if they are not. */
    private MarginLayoutParams params(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (!(lp instanceof MarginLayoutParams)) {
            lp = lp == null ? generateDefaultLayoutParams() : new MarginLayoutParams(lp);
            v.setLayoutParams(lp);
        }
        return (MarginLayoutParams) lp;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Without a layout manager this stub returns full-width margin params; the library throws
        // IllegalStateException instead.
        boolean column = layout == null || layout.orientation == VERTICAL && layout.spans > 0;
        return new MarginLayoutParams(column ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            // Every attached list is rebound at once, inside this call; the library only marks the
            // data as changed and rebinds in its next layout pass.
            for (RecyclerView rv : new ArrayList<>(views)) rv.rebind();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int type;
        boolean shown;
        /** The item's slot (view plus margins) in content coordinates. */
        final Rect rect = new Rect();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return type;
        }
    }

    /**
     * Measures every item and places it in rows: spans equal cells per row, or, with spans 0 (as
     * FlexboxLayoutManager leaves it), items at their own width wrapping at the list's width.
     * A HORIZONTAL list is one row.
     */
    public abstract static class LayoutManager {
        RecyclerView rv;
        int orientation = VERTICAL;
        int spans;

        /**
         * The library's base LayoutManager places no children here; this stub's default does the
         * whole row or grid layout itself.
         */
        public void onLayoutChildren(Recycler recycler, State state) {
            boolean across = orientation == HORIZONTAL;
            int left = rv.getPaddingLeft(), top = rv.getPaddingTop();
            int padH = left + rv.getPaddingRight(), padV = top + rv.getPaddingBottom();
            int avail = Math.max(0, MeasureSpec.getSize(state.widthSpec) - padH);
            int cell = spans > 0 ? avail / spans : avail;
            int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int x = 0, y = 0, rowHeight = 0, col = 0, maxX = 0;
            for (ViewHolder h : recycler.holders) {
                View v = h.itemView;
                MarginLayoutParams lp = rv.params(v);
                int mw = lp.leftMargin + lp.rightMargin, mh = lp.topMargin + lp.bottomMargin;
                if (across) {
                    v.measure(getChildMeasureSpec(free, mw, lp.width),
                            getChildMeasureSpec(state.heightSpec, padV + mh, lp.height));
                } else if (spans > 0) {
                    int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.getMode(state.widthSpec));
                    v.measure(getChildMeasureSpec(cellSpec, mw, lp.width), getChildMeasureSpec(free, mh, lp.height));
                } else {
                    v.measure(getChildMeasureSpec(state.widthSpec, padH + mw, lp.width),
                            getChildMeasureSpec(free, mh, lp.height));
                }
                int w = v.getMeasuredWidth() + mw, height = v.getMeasuredHeight() + mh;
                if (!across && col > 0 && (spans > 0 ? col == spans : x + w > avail)) {
                    y += rowHeight;
                    x = rowHeight = col = 0;
                }
                if (!across && spans > 0) w = cell;
                h.rect.set(left + x, top + y, left + x + w, top + y + height);
                x += w;
                col++;
                rowHeight = Math.max(rowHeight, height);
                maxX = Math.max(maxX, x);
            }
            state.contentWidth = maxX + padH;
            state.contentHeight = y + rowHeight + padV;
        }
    }

    /** Holds the item holders, in adapter order. */
    public static class Recycler {
        final ArrayList<ViewHolder> holders = new ArrayList<>();
    }

    /** One layout pass: the list's measure specs in, the content size out. */
    public static class State {
        int widthSpec, heightSpec, contentWidth, contentHeight;
    }
}
