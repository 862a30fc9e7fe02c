/*
 * RecyclerView that leaves vertical drags to its children and offers a ViewPager-like current
 * page. onInterceptTouchEvent records the down point and declines to intercept moves that travel
 * further vertically than horizontally. getCurrentItem derives the page from the horizontal scroll
 * offset, and falls back to the last requested page while the view has no width yet.
 */
package com.bycc.recyclerpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 横向整页翻动的 RecyclerView（配合 PagerSnapHelper 当 ViewPager 用）：
 * 只在横向滑动占优时才接管手势，竖向滑动留给页内的列表；页面可由 getCurrentItem/setCurrentItem 读写
 */
public class PageRecyclerView extends RecyclerView {
    private float downX, downY;

    public PageRecyclerView(Context context) {
        super(context);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getY() - downY) > Math.abs(e.getX() - downX)) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** 当前页：按横向滚动距离计算，过半算下一页 */
    public int getCurrentItem() {
        int width = getWidth();
        // Adding half a width rounds to the nearest page: width 1080 and offset 1700 give (1700 +
        // 540) / 1080 = 2.
        return width == 0 ? mPendingItem : (computeHorizontalScrollOffset() + width / 2) / width;
    }

    private int mPendingItem;

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Remembered so getCurrentItem can answer before layout gives the view a width.
        mPendingItem = item;
        if (smoothScroll && getWidth() > 0) {
            smoothScrollToPosition(item);
        } else {
            scrollToPosition(item);
        }
    }
}
