// Stand-in for AndroidX ViewPager (not served by any reachable registry): keeps the current page and its neighbours, a horizontal swipe moves one page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private int current;
    private final SparseArray<Object> items = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private long downTime;
    private boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        for (int i = 0; i < items.size(); i++) this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
        items.clear();
        this.adapter = adapter;
        current = 0;
        populate();
        requestLayout();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter != null && clamp(item) != current) go(item, smoothScroll);
    }

    private int clamp(int item) {
        return Math.max(0, Math.min(item, adapter.getCount() - 1));
    }

    private void go(int item, boolean smooth) {
        item = clamp(item);
        boolean changed = item != current;
        // The page jumps at once, reporting SETTLING (2) then IDLE (0) within this one call;
        // ViewPager animates a smooth scroll between them.
        if (smooth) setState(2);
        current = item;
        populate();
        scrollTo(item * getWidth(), 0);
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            if (changed) l.onPageSelected(item);
            l.onPageScrolled(item, 0, 0);
        }
        if (smooth) setState(0);
    }

    private void setState(int state) {
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrollStateChanged(state);
    }

    // Keeps pages current-1..current+1 instantiated, destroying the others.
    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = items.size() - 1; i >= 0; i--) {
            int p = items.keyAt(i);
            if (p < current - 1 || p > current + 1 || p >= count) {
                adapter.destroyItem(this, p, items.valueAt(i));
                items.removeAt(i);
            }
        }
        for (int p = Math.max(0, current - 1); p <= Math.min(count - 1, current + 1); p++) {
            if (items.indexOfKey(p) < 0) items.put(p, adapter.instantiateItem(this, p));
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = 0;
            for (int j = 0; j < items.size(); j++) {
                if (adapter.isViewFromObject(child, items.valueAt(j))) left = items.keyAt(j) * w;
            }
            child.layout(left, 0, left + w, b - t);
        }
        if (!dragging) scrollTo(current * w, 0);
    }

    /**
     * A drag starts on any horizontal move past the touch slop, even a mostly vertical one;
     * ViewPager only drags when horizontal travel clearly exceeds vertical.
     */
    private void track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downTime = e.getEventTime();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && Math.abs(e.getX() - downX) > touchSlop) {
            dragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            setState(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (adapter == null || adapter.getCount() == 0) return false;
        track(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (adapter == null || adapter.getCount() == 0) return false;
        track(e);
        if (!dragging) return true;
        int w = getWidth(), action = e.getActionMasked();
        float dx = downX - e.getX();
        if (action == MotionEvent.ACTION_MOVE && w > 0) {
            int x = Math.max(0, Math.min(current * w + (int) dx, (adapter.getCount() - 1) * w));
            scrollTo(x, 0);
            int p = x / w, offset = x - p * w;
            for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrolled(p, offset / (float) w, offset);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // A third of the width, or a release within 300 ms of touch-down, turns one page;
            // ViewPager decides from fling velocity and how far the page has moved.
            boolean flip = action == MotionEvent.ACTION_UP && (Math.abs(dx) > w / 3f || e.getEventTime() - downTime < 300);
            go(flip ? current + (dx > 0 ? 1 : -1) : current, true);
        }
        return true;
    }
}
