// Stand-in for AndroidX SwipeRefreshLayout (not served by any reachable registry): one child; pulling down more than 64dp from its top calls the listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing, pulling;
    private float downY, pull;
    private final int touchSlop, trigger;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(trigger / 16f);
        paint.setColor(Color.DKGRAY);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
        View t = target();
        if (t != null) t.measure(
                MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View v = target();
        if (v != null) v.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + v.getMeasuredWidth(), getPaddingTop() + v.getMeasuredHeight());
    }

    // True once a downward drag passes the touch slop while the content is at its top.
    private boolean track(MotionEvent e) {
        View t = target();
        if (!isEnabled() || refreshing || t == null) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pull = 0;
            pulling = false;
        } else if (!pulling && e.getActionMasked() == MotionEvent.ACTION_MOVE
                && e.getY() - downY > touchSlop && !t.canScrollVertically(-1)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean ok = track(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && !refreshing;
        if (pulling) {
            pull = Math.max(0, e.getY() - downY);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pulling = false;
                if (action == MotionEvent.ACTION_UP && pull > trigger) {
                    setRefreshing(true);
                    // Called at once in this stub; SwipeRefreshLayout calls onRefresh only after
                    // its spinner has animated into place.
                    if (listener != null) listener.onRefresh();
                }
            }
            invalidate();
        }
        return ok;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!refreshing && !pulling) return;
        float r = trigger / 4f, cx = getWidth() / 2f, cy = refreshing ? trigger / 2f : Math.min(pull, trigger) / 2f;
        // A still 270-degree arc while refreshing; SwipeRefreshLayout shows a spinning progress
        // circle that moves down with the pull.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, refreshing ? 270 : 270 * Math.min(1, pull / trigger), false, paint);
    }
}
