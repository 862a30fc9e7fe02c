/*
 * Tab strip inside a horizontal scroll view that mirrors a ViewPager. setViewPager registers the
 * strip as the pager's page change listener and as a data set observer on the pager's adapter.
 * notifyDataSetChanged then rebuilds one TextView per page from getPageTitle. Page scroll
 * callbacks update currentTab and currentPositionOffset, which onDraw uses to slide the indicator
 * between tabs, and page selection recolours the tab text. Tapping a tab calls onTabClick, which
 * subclasses can override.
 */
package com.by.yuquan.app.base.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：标签文字取自适配器的 getPageTitle，选中的标签变色并在下方画指示条，
 * 翻页时指示条跟随滑动，点击标签切换到对应页；标签少时平分宽度，多时可横向滚动
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes derived from dp in the constructor; at density 3 the indicator is 6 px tall and
     * 60 px wide, and each tab has 36 px of side padding.
     */
    private final int indicatorHeight, indicatorWidth, tabPadding;
    private int textSelectColor = 0xFFFF5847;
    private int textUnselectColor = 0xFF666666;
    protected ViewPager viewPager;
    private PagerAdapter registeredAdapter;
    private int currentTab;
    /**
     * Fraction of the swipe from currentTab toward the next tab; it is 0 when the pager is
     * settled.
     */
    private float currentPositionOffset;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        indicatorWidth = (int) (20 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(0xFFFF5847);
        // Lets the tab container fill the width when the tabs are narrower than the view, so their
        // weight of 1 can spread the spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this call the indicator would never be
        // painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        // Removes the old pager's listener and the old adapter's observer, so a second call does
        // not leave duplicate callbacks.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        if (registeredAdapter != null) {
            registeredAdapter.unregisterDataSetObserver(adapterObserver);
            registeredAdapter = null;
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
            registeredAdapter = adapter;
        }
        // The pager must be non-null, since notifyDataSetChanged reads viewPager directly.
        notifyDataSetChanged();
    }

    /** 按适配器重建标签 */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // WRAP_CONTENT with weight 1 gives each tab its text width plus an equal share of any
            // leftover space.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Taken from the pager so that after a rebuild the selected tab matches the page on
        // screen.
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    protected void onTabClick(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // When the page actually changes, onPageSelected recolours the tabs.
        viewPager.setCurrentItem(currentTab);
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            tab.setSelected(i == currentTab);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Text colours are not updated here; only onPageSelected changes them, so they switch once
        // a page is selected.
        currentTab = position;
        currentPositionOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // 让当前标签尽量停在中间
            int offset = (int) (positionOffset * tab.getWidth());
            // Centres the tab in the strip: with the tab at left 300, 100 wide, offset 0.5 and a
            // 400-wide strip, this scrolls to 300 + 50 - 150 = 200.
            scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // A colour value of 0, fully transparent, turns the indicator off.
        if (tab == null || indicatorPaint.getColor() == 0) return;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentPositionOffset > 0) {
            // Interpolates the centre between the two tabs; moving from 150 toward a next-tab
            // centre of 250 at offset 0.4 gives 190.
            center += ((next.getLeft() + next.getRight()) / 2f - center) * currentPositionOffset;
        }
        // The bar sits on the bottom edge, indicatorHeight tall and indicatorWidth wide around the
        // centre.
        int bottom = getHeight();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom, indicatorPaint);
    }
}
