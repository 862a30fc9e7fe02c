/*
 * Vertical pull-to-refresh container with a header, a footer and one content child. offset is the
 * shared state: touch handling sets it from half the finger distance, animateTo eases it, and each
 * change requests a layout in which onLayout puts the header's bottom at offset and, optionally,
 * the content's top there too. Releasing past the header height sets refreshing and calls
 * onRefresh, while setRefreshing changes the state from code. Gestures are taken only while the
 * content can't scroll up, the layout is enabled and no refresh is running.
 */
package com.by.yuquan.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新布局：自定义头部，下拉超过头部高度松手即刷新；头部随下拉距离露出，内容随之下移（setTargetScrollWithLayout）。
 * 内容可以继续向上滚动、布局被禁用或正在刷新时不拦截手势。
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * Content moves half as far as the finger: a 300px pull past the slop gives offset 150.
     */
    private static final float DRAG_RATE = 0.5f;
    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private final int touchSlop;
    private OnPullRefreshListener listener;
    private boolean targetScrollWithLayout = true;
    private boolean refreshing;
    private boolean dragging;
    private boolean pullEnable;
    /**
     * Pixels the header has been pulled down; 0 keeps it fully above the top padding.
     */
    private int offset;
    private float downX, downY;
    private ValueAnimator animator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        // The footer is laid out just below the bottom padding edge.
        footerContainer.setVisibility(GONE);
        addView(headerContainer);
        addView(footerContainer);
    }

    public void setHeaderView(View header) {
        headerContainer.removeAllViews();
        headerContainer.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 上拉加载的尾部（没有上拉加载回调时不显示） */
    public void setFooterView(View footer) {
        footerContainer.removeAllViews();
        footerContainer.addView(footer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /** 代码控制刷新状态（不回调 onRefresh） */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Uses the header's last measured height, which is 0 before the first measure; onLayout
        // later pins offset to the header height once no animation runs.
        animateTo(refreshing ? headerContainer.getMeasuredHeight() : 0);
    }

    private View getTarget() {
        // Content is the first child that is neither header nor footer; any later children are not
        // measured or laid out here.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != footerContainer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Moves the header to the end of the child list so it draws over the inflated content.
        headerContainer.bringToFront();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        // Header and footer get an unspecified height so they take their natural height; the
        // content gets the exact inner size.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerContainer.measure(innerWidth, unspecified);
        footerContainer.measure(innerWidth, unspecified);
        View target = getTarget();
        if (target != null) {
            target.measure(innerWidth, MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int headerHeight = headerContainer.getMeasuredHeight();
        // While refreshing and idle the header is pinned fully open, even if it had not been
        // measured when setRefreshing(true) ran.
        if (refreshing && !dragging && (animator == null || !animator.isRunning())) {
            offset = headerHeight;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = left + headerContainer.getMeasuredWidth();
        // Header bottom sits at offset: with a header of 120 and offset 60, its top is 60 above
        // the padding edge, so half of it shows.
        headerContainer.layout(left, top + offset - headerHeight, right, top + offset);
        View target = getTarget();
        if (target != null) {
            // With setTargetScrollWithLayout(false) the content stays put and the header slides
            // over it.
            int targetTop = top + (targetScrollWithLayout ? offset : 0);
            target.layout(left, targetTop, left + target.getMeasuredWidth(), targetTop + target.getMeasuredHeight());
        }
        int bottom = getMeasuredHeight() - getPaddingBottom();
        footerContainer.layout(left, bottom, right, bottom + footerContainer.getMeasuredHeight());
    }

    private boolean canPull() {
        View target = getTarget();
        // canScrollVertically(-1) true means the content can still scroll up, so the gesture
        // belongs to it.
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    /** 是否把这次移动当作下拉；子类可限制方向 */
    protected boolean acceptDrag(float dx, float dy) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && acceptDrag(ev.getX() - downX, dy)) {
                    dragging = true;
                    // Moving the start point by the slop makes the pull begin from 0 instead of
                    // jumping by the slop distance.
                    downY += touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag already under way keeps getting events; otherwise events are refused when pulling
        // isn't allowed.
        if (!dragging && !canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && acceptDrag(ev.getX() - downX, dy)) {
                    dragging = true;
                    downY += touchSlop;
                    dy -= touchSlop;
                }
                if (dragging) {
                    // Moving back above the start clamps to 0, so the header never goes past
                    // hidden.
                    pullTo((int) Math.max(0, dy * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int headerHeight = headerContainer.getMeasuredHeight();
                    // Only a real release, not a cancel, at or past the full header height starts
                    // a refresh; a header of height 0 never does.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && headerHeight > 0 && offset >= headerHeight) {
                        refreshing = true;
                        animateTo(headerHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        animateTo(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void pullTo(int distance) {
        setOffset(distance);
        if (listener != null) {
            listener.onPullDistance(distance);
            // onPullEnable fires only when the distance crosses the header height in either
            // direction, not on every move.
            boolean enable = distance >= headerContainer.getMeasuredHeight();
            if (enable != pullEnable) {
                pullEnable = enable;
                listener.onPullEnable(enable);
            }
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // Each change requests a new layout, which is where the header and content actually move.
        requestLayout();
    }

    private void animateTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted drag or animation continues without a
        // jump.
        animator = ValueAnimator.ofInt(offset, to).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
