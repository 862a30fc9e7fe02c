/*
 * Draws a supplied divider drawable between the items of a vertical or horizontal list, inset 15dp
 * at both ends, and skips the last item. getItemOffsets reserves size() pixels after each item,
 * and onDraw paints the drawable into that gap. Until setDrawable is called, nothing is reserved
 * or drawn.
 */
package com.by.yuquan.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 两端留白的分割线（分割线图片由 setDrawable 指定），最后一项下方不画
 */
public class MyPaddingDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mPadding;
    private Drawable mDivider;

    public MyPaddingDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // 15dp rounded to the nearest pixel: density 2.75 gives 41.25 + 0.5, which truncates to
        // 41.
        mPadding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private int size() {
        if (mDivider == null) return 0;
        // Any orientation other than VERTICAL is handled as horizontal.
        int s = mOrientation == DividerItemDecoration.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A drawable with no intrinsic size, such as a ColorDrawable reporting -1, still gets a
        // 1-pixel strip.
        return s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last adapter position gets no gap, matching onDraw, which skips it.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
        } else if (mOrientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) continue;
            if (mOrientation == DividerItemDecoration.VERTICAL) {
                int top = child.getBottom();
                // For vertical lists the strip starts at the child's bottom and is narrowed by the
                // parent's padding plus mPadding on each side.
                mDivider.setBounds(parent.getPaddingLeft() + mPadding, top, parent.getWidth() - parent.getPaddingRight() - mPadding, top + size());
            } else {
                int left = child.getRight();
                // For horizontal lists the strip starts at the child's right edge and is inset the
                // same way from the top and bottom.
                mDivider.setBounds(left, parent.getPaddingTop() + mPadding, left + size(), parent.getHeight() - parent.getPaddingBottom() - mPadding);
            }
            mDivider.draw(c);
        }
    }
}
