/*
 * ViewPager that gives the pager an empty placeholder for each page and only asks the caller's
 * adapter to create a page when it becomes the primary item. LazyAdapter wraps the real adapter:
 * instantiateItem returns an empty Page, setPrimaryItem fills it the first time, and destroyItem,
 * isViewFromObject and getItemPosition reach the real object only once it exists. Other calls are
 * forwarded unchanged.
 */
package com.by.yuquan.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 不预加载的 ViewPager：相邻页不提前创建，页面（如 Fragment）在成为当前页时才由适配器创建；已创建的页按缓存页数保留
 */
public class NoPreloadViewPager extends ViewPager {

    /**
     * The caller's adapter, returned by getAdapter instead of the wrapper the superclass holds.
     */
    private PagerAdapter adapter;

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter == null ? null : new LazyAdapter(adapter));
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** 占位页：成为当前页时才创建真正的页 */
    private static class Page {
        Object object;
    }

    private static class LazyAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        LazyAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            // Passes change notices from the real adapter on to the wrapper so the pager sees
            // them.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Neighbouring pages the pager keeps around get only this empty holder.
            return new Page();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Page page = (Page) object;
            if (page.object == null) {
                // Created the first time the page becomes primary, then reused while the holder
                // lives.
                page.object = adapter.instantiateItem(container, position);
            }
            adapter.setPrimaryItem(container, position, page.object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Page page = (Page) object;
            // A page that never became primary has nothing to destroy.
            if (page.object != null) {
                adapter.destroyItem(container, position, page.object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Object real = ((Page) object).object;
            // An unfilled holder matches no view, so the pager treats that page as having no view
            // yet.
            return real != null && adapter.isViewFromObject(view, real);
        }

        @Override
        public int getItemPosition(Object object) {
            Object real = ((Page) object).object;
            // An unfilled holder reports its position unchanged, so a data change keeps it in
            // place.
            return real == null ? POSITION_UNCHANGED : adapter.getItemPosition(real);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(position);
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(position);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
