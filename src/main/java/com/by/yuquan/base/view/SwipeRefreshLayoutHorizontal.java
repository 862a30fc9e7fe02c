/*
 * Pull-to-refresh layout that starts a pull only when the movement is more vertical than
 * horizontal.
 */
package com.by.yuquan.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，只在竖直方向为主的滑动时下拉，横向滑动留给内部的横向列表、轮播
 */
public class SwipeRefreshLayoutHorizontal extends SuperSwipeRefreshLayout {

    public SwipeRefreshLayoutHorizontal(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean acceptDrag(float dx, float dy) {
        // E.g. dx 30, dy 20 is refused, leaving the gesture to horizontal children.
        return Math.abs(dy) > Math.abs(dx);
    }
}
