/*
 * RecyclerView that compares each touch's release point with its down point and reports a mostly
 * horizontal swipe's direction to a listener. On each down it also stops the outer page view from
 * intercepting. Every event still goes to super, so normal vertical scrolling is unchanged.
 */
package com.by.yuquan.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bycc.recyclerpager.PageRecyclerView;

/**
 * 竖向列表，在列表上左右滑动时不翻外层的页，而是回调 OnLeftrightFloorLister 切换楼层（向右滑 ison=true 回到上一个）
 */
public class HorizontalRecyclerView extends RecyclerView {
    private PageRecyclerView mViewPager;
    private OnLeftrightFloorLister mLister;
    /**
     * Down position, kept until release to measure the swipe.
     */
    private float mDownX, mDownY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewPager(PageRecyclerView viewPager) {
        mViewPager = viewPager;
    }

    public void setOnleftrightfloorlister(OnLeftrightFloorLister lister) {
        mLister = lister;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Asked on every down, so the outer page view cannot claim a horizontal swipe that
                // starts on this list.
                if (mViewPager != null) mViewPager.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // 横向滑过列表宽度的 1/5 且明显比竖向多，算一次左右切换
                if (mLister != null && Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > 2 * Math.abs(dy)) {
                    // A rightward swipe gives true. On a 1000 px list, a 250 px right swipe with
                    // 60 px of vertical drift passes (250 > 200 and 250 > 120), while a 150 px
                    // swipe does not.
                    mLister.onfloor(dx > 0);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnLeftrightFloorLister {
        void onfloor(boolean ison);
    }
}
