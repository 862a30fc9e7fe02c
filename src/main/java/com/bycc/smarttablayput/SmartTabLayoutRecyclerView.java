/*
 * Horizontal tab bar tied to a PageRecyclerView. attachToRecyclerView hooks a scroll listener and
 * builds one TextView tab per adapter item, titled through PageTitleAdapter when the adapter
 * implements it. Scrolling updates the indicator page and fraction and selects the tab for the
 * rounded page. select marks the tab selected and scrolls the bar to centre it. The inner strip
 * draws the indicator after its children, sliding it between neighbouring tabs. Tab clicks call
 * setCurrentItem, which jumps the pager without animation.
 */
package com.bycc.smarttablayput;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.bycc.recyclerpager.PageRecyclerView;

/**
 * 与 PageRecyclerView 联动的横向标签栏：标签文字取自适配器的 getPageTitle（适配器实现 PageTitleAdapter），
 * 选中标签下方画指示条，点击标签翻到对应页，翻页时跟随选中
 */
public class SmartTabLayoutRecyclerView extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int indicatorWidth;
    private final int tabPadding;
    private ColorStateList tabTextColor;
    private PageRecyclerView recyclerView;
    /**
     * The value -1 means no tab is selected, so the next select call never returns early.
     */
    private int selected = -1;
    /**
     * Page the indicator starts from and the fraction of the way to the next page, in the range 0
     * to just under 1.
     */
    private int indicatorPage;
    private float offset;

    /**
     * Rebuilds the tabs on any reported adapter change; it takes effect only once it is registered
     * with the adapter, which this class never does itself.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populateTabs();
        }
    };

    public SmartTabLayoutRecyclerView(Context context) {
        this(context, null);
    }

    public SmartTabLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dimensions in dp turned into pixels: at density 3 the 2, 16 and 12 dp become 6, 48 and
        // 36 px.
        indicatorHeight = (int) (2 * density);
        indicatorWidth = (int) (16 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(0xFFFF0036);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // The strip overrides dispatchDraw so the indicator is painted on top of the tabs;
        // setWillNotDraw(false) below keeps the strip drawing.
        tabStrip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(canvas);
            }
        };
        tabStrip.setWillNotDraw(false);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setDefaultTabTextColor(ColorStateList colors) {
        tabTextColor = colors;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(colors);
        }
    }

    public void setSelectedIndicatorColors(int... colors) {
        // An empty argument list sets colour 0, which drawIndicator treats as hiding the
        // indicator.
        indicatorPaint.setColor(colors.length > 0 ? colors[0] : 0);
        tabStrip.invalidate();
    }

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return observer;
    }

    public void attachToRecyclerView(PageRecyclerView view) {
        recyclerView = view;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int width = rv.getWidth();
                if (width == 0) return;
                int scrollX = rv.computeHorizontalScrollOffset();
                // Integer division gives the page and the remainder the fraction: width 1000 and
                // scrollX 2300 give page 2 and offset 0.3.
                indicatorPage = scrollX / width;
                offset = (scrollX % width) / (float) width;
                // Selection uses the rounded page, so the highlighted tab switches once the scroll
                // passes halfway while the indicator slides continuously.
                select(recyclerView.getCurrentItem());
                tabStrip.invalidate();
            }
        });
        // Tabs can only be built here, as the adapter is read through the attached view.
        populateTabs();
    }

    public int getCurrentItem() {
        return recyclerView == null ? 0 : recyclerView.getCurrentItem();
    }

    public void setCurrentItem(int position) {
        if (recyclerView != null) recyclerView.setCurrentItem(position, false);
        // A jump has no intermediate position, so the fraction is reset and the indicator sits
        // exactly on the target tab.
        indicatorPage = position;
        offset = 0;
        select(position);
    }

    private void populateTabs() {
        tabStrip.removeAllViews();
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            if (tabTextColor != null) tab.setTextColor(tabTextColor);
            tab.setText(adapter instanceof PageTitleAdapter ? ((PageTitleAdapter) adapter).getPageTitle(i) : "");
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps the current selection across a rebuild; selected is then cleared so select
        // re-applies the selected state to the new tab views.
        int current = selected < 0 ? getCurrentItem() : selected;
        selected = -1;
        // Clamped to the last tab when items were removed; with no items this gives -1, which
        // select ignores and getChildAt maps to null so nothing is drawn.
        indicatorPage = Math.min(current, count - 1);
        offset = 0;
        select(indicatorPage);
    }

    private void select(int position) {
        // Repeated calls for the same page during a scroll do nothing, which avoids re-posting the
        // centring scroll on every scroll event.
        if (position == selected || position < 0) return;
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        final View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Posted so tab positions are read after layout, as tabs just added by populateTabs
            // have no position yet.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: left 600, tab width 200 and bar width 1080 scroll to 600 -
                    // 440 = 160.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        tabStrip.invalidate();
    }

    private void drawIndicator(Canvas canvas) {
        View tab = tabStrip.getChildAt(indicatorPage);
        // Nothing is drawn when there is no tab for the page or the colour is 0.
        if (tab == null || indicatorPaint.getColor() == 0) return;
        // 翻页过程中指示条从当前标签滑向下一个标签
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabStrip.getChildAt(indicatorPage + 1);
        if (next != null && offset > 0) {
            // Linear interpolation between tab centres: centres 100 and 300 with offset 0.25 give
            // 150.
            center += ((next.getLeft() + next.getRight()) / 2f - center) * offset;
        }
        int bottom = tabStrip.getHeight();
        // The bar is indicatorWidth wide, centred on the computed point, and sits on the strip's
        // bottom edge.
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom, indicatorPaint);
    }

    /** 页面适配器提供每页的标签文字 */
    public interface PageTitleAdapter {
        CharSequence getPageTitle(int position);
    }
}
