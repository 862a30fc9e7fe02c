/*
 * Horizontally scrolling adapter view that keeps one child per adapter item in a single row and
 * shifts the row by a pixel offset. A GestureDetector turns drags into offset changes, flings into
 * Scroller animation, and taps into item click and selection callbacks. Each change requests a
 * layout, and onLayout clamps the offset to the content width before positioning the children. On
 * each touch down it asks the attached page view not to intercept, so horizontal swipes stay here.
 */
package com.by.yuquan.app.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.bycc.recyclerpager.PageRecyclerView;

/**
 * 横向滚动的列表（AdapterView），可拖动、惯性滑动，点击项回调 OnItemClickListener / OnItemSelectedListener；
 * 触摸时不让外层翻页控件抢走横向手势
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private PageRecyclerView mViewPager;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private int mCurrentX;
    /**
     * Upper bound for the offset, recomputed on every layout. It starts at Integer.MAX_VALUE, so a
     * fling before the first layout is not capped.
     */
    private int mMaxX = Integer.MAX_VALUE;

    /**
     * onChanged keeps the existing children so they can be passed back as convertViews.
     * onInvalidated drops them, so every item view is rebuilt.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            removeAllViewsInLayout();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mScroller.forceFinished(true);
                // distanceX is previous x minus current x, so a 30 px leftward drag adds 30 to the
                // offset and reveals items further right.
                mCurrentX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling, which has negative velocityX, must
                // increase the offset. The Scroller runs within 0..mMaxX, and onLayout reads its
                // position.
                mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, Math.max(mMaxX, 0), 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Hit rectangles are already shifted by the offset, so the first child containing
                // the tap is the one hit. Its child index serves as the adapter position because
                // fillChildren keeps child i bound to item i.
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        long id = mAdapter.getItemId(i);
                        performItemClick(child, i, id);
                        if (getOnItemSelectedListener() != null) {
                            getOnItemSelectedListener().onItemSelected(HorizontalListView.this, child, i, id);
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    public void setViewPager(PageRecyclerView viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mDataObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mDataObserver);
        removeAllViewsInLayout();
        mCurrentX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** 横向滚动到 x 像素处（平滑） */
    public void scrollTo(int x) {
        // startScroll takes a delta, hence target minus current. A target past the end is clamped
        // in onLayout: scrollTo(5000) with mMaxX 1200 stops at 1200.
        mScroller.startScroll(mCurrentX, 0, x - mCurrentX, 0);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillChildren(heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) height = Math.max(height, getChildAt(i).getMeasuredHeight());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** 每项一个子视图（convertView 复用现有子视图），数据变化时重新取 */
    private void fillChildren(int heightMeasureSpec) {
        // Surplus children are removed from the end, which keeps child i paired with item i.
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        while (getChildCount() > count) removeViewsInLayout(getChildCount() - 1, 1);
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) removeViewsInLayout(i, 1);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(child, i, lp, true);
            }
            // Each child's height is bounded by this view's height minus padding, or left
            // unbounded when that height is unspecified. Width is always unspecified, so each
            // child takes its natural width.
            int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mAdapter == null) return;
        if (mScroller.computeScrollOffset()) mCurrentX = mScroller.getCurrX();
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) total += getChildAt(i).getMeasuredWidth();
        // Children totalling 1500 px in a 400 px view with 20 px padding on each side give 1500 -
        // 360 = 1140. Content narrower than the view gives 0.
        mMaxX = Math.max(0, total - (r - l) + getPaddingLeft() + getPaddingRight());
        mCurrentX = Math.max(0, Math.min(mCurrentX, mMaxX));
        int left = getPaddingLeft() - mCurrentX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // While the Scroller is unfinished, each layout posts another one. Every pass then reads
        // the next animated position until the animation ends.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mViewPager != null) {
            mViewPager.requestDisallowInterceptTouchEvent(true);
        }
        // Children still receive the event, and then the detector sees it. Returning true keeps
        // this view receiving the rest of the gesture even when no child consumed the down.
        super.dispatchTouchEvent(ev);
        mGesture.onTouchEvent(ev);
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null;
    }
}
