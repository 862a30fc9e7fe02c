/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, which keeps
 * visited fragments in the FragmentManager. Tab titles come from a parallel list, turned into text
 * with String.valueOf. Every page reports the same width fraction, 1 by default. The context
 * argument is unused.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的页面适配器：每页一个 Fragment，标题给 tablayout
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<? extends Fragment> fragmentList;
    private ArrayList titleList;
    /**
     * The same value is returned for every position; the default of 1 makes each page fill the
     * pager.
     */
    private float pageWidth = 1f;

    public ViewPagerAdapter(FragmentManager fm, Context context, ArrayList<? extends Fragment> fragmentList, ArrayList titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed like the fragments, so the title list must be at least as long;
        // String.valueOf accepts any element type.
        return String.valueOf(titleList.get(position));
    }

    /**
     * 每页占 ViewPager 宽度的比例（小于 1 时露出下一页）
     */
    public void setPagewidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }
}
