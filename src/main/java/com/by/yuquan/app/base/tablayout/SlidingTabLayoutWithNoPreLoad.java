/*
 * Tab strip variant whose tab taps call setCurrentItem with smoothScroll false, so the pager jumps
 * straight to the tapped page instead of scrolling through the pages in between.
 */
package com.by.yuquan.app.base.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 配合 NoPreloadViewPager 的标签栏：点击标签直接跳到该页，不平滑经过中间的页（中间页不被加载）
 */
public class SlidingTabLayoutWithNoPreLoad extends SlidingTabLayout {

    public SlidingTabLayoutWithNoPreLoad(Context context) {
        super(context);
    }

    public SlidingTabLayoutWithNoPreLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTabClick(int position) {
        viewPager.setCurrentItem(position, false);
    }
}
