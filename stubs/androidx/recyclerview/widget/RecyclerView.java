// Stand-in for AndroidX RecyclerView (not served by any reachable registry): binds a holder for every item and lays them out in rows of the layout manager's span count, scrolling vertically.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private final int touchSlop;
    private boolean busy, rebuildPosted, dragging, adapterNew;
    private int contentHeight, pendingPosition = -1;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.recyclerView = null;
        holders.clear();
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) adapter.recyclerView = this;
        rebuild();
        adapterNew = true;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    /**
     * Ignored in this stub; in RecyclerView it lets adapter item changes skip re-measuring the
     * view.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) applyPendingScroll();
        else requestLayout();
    }

    // Re-creates the item views; a holder of the same view type is re-bound instead of created anew.
    void rebuild() {
        // A rebuild asked for while busy (mid-rebuild or inside onLayout) is posted once for
        // later; RecyclerView throws IllegalStateException for a data-set change during layout.
        if (busy) {
            if (!rebuildPosted) {
                rebuildPosted = true;
                post(() -> {
                    rebuildPosted = false;
                    rebuild();
                });
            }
            return;
        }
        busy = true;
        try {
            List<ViewHolder> old = new ArrayList<>(holders);
            holders.clear();
            removeAllViews();
            int count = adapter == null ? 0 : adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                ViewHolder holder = null;
                for (ViewHolder h : old) {
                    if (h.viewType == type) {
                        holder = h;
                        break;
                    }
                }
                if (holder == null) holder = adapter.onCreateViewHolder(this, type);
                else old.remove(holder);
                holder.viewType = type;
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
                holders.add(holder);
                addView(holder.itemView);
            }
        } finally {
            busy = false;
        }
    }

    private int spans() {
        return layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // As in the real one, the first layout after setAdapter shows the items the adapter holds by then.
        if (adapterNew && adapter != null && adapter.getItemCount() != holders.size()) rebuild();
        adapterNew = false;
        int width = MeasureSpec.getSize(widthSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight()) / spans();
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cell), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        Rect r = new Rect();
        for (ViewHolder h : holders) {
            h.offsets.setEmpty();
            for (ItemDecoration d : decorations) {
                r.setEmpty();
                d.getItemOffsets(r, h.itemView, this, state);
                h.offsets.left += r.left;
                h.offsets.top += r.top;
                h.offsets.right += r.right;
                h.offsets.bottom += r.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) h.itemView.getLayoutParams();
            h.itemView.measure(
                    getChildMeasureSpec(cellSpec, h.offsets.left + h.offsets.right + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(free, h.offsets.top + h.offsets.bottom + lp.topMargin + lp.bottomMargin, lp.height));
        }
        contentHeight = placeRows(false, cell) + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(contentHeight, heightSpec));
    }

    // Walks the rows; returns the bottom of the last row, and lays the children out when asked.
    private int placeRows(boolean layout, int cell) {
        int spans = spans(), top = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            View v = h.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            if (layout) {
                int left = getPaddingLeft() + (i % spans) * cell + h.offsets.left + lp.leftMargin;
                int y = top + h.offsets.top + lp.topMargin;
                v.layout(left, y, left + v.getMeasuredWidth(), y + v.getMeasuredHeight());
            }
            rowHeight = Math.max(rowHeight, v.getMeasuredHeight() + h.offsets.top + h.offsets.bottom + lp.topMargin + lp.bottomMargin);
            if (i % spans == spans - 1 || i == holders.size() - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
        return top;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean wasBusy = busy;
        busy = true;
        placeRows(true, (r - l - getPaddingLeft() - getPaddingRight()) / spans());
        busy = wasBusy;
        if (pendingPosition >= 0) applyPendingScroll();
        else scrollTo(0, clampScroll(getScrollY()));
    }

    private void applyPendingScroll() {
        int p = pendingPosition;
        pendingPosition = -1;
        if (p < holders.size()) scrollTo(0, clampScroll(holders.get(p).itemView.getTop() - getPaddingTop()));
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(y, contentHeight - getHeight()));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(e.getY() - lastY) > touchSlop && canScrollVertically(e.getY() < lastY ? 1 : -1)) {
            dragging = true;
            lastY = e.getY();
        }
        return dragging;
    }

    /**
     * Moves only by finger travel, with no fling after release and no nested scrolling, unlike
     * RecyclerView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo(0, clampScroll(getScrollY() + (int) (lastY - e.getY())));
        }
        lastY = e.getY();
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams in this stub; RecyclerView asks its layout manager and gives
        // RecyclerView.LayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            // Rebuilds and re-binds every item before returning; RecyclerView only marks the data
            // changed and re-binds on its next layout pass.
            if (recyclerView != null) recyclerView.rebuild();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        final Rect offsets = new Rect();
        int position = -1, viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }

        /**
         * Always equals the layout position here; RecyclerView can return a different value, or
         * NO_POSITION, while adapter updates are pending.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }
}
