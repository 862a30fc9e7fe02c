/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, with titles
 * from a parallel list. getItem hands back the stored instance for a position rather than creating
 * a new one, so the list owns every fragment. The context argument is unused.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的页面适配器（离开的页面不保留 Fragment，只保留状态）
 */
public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {

    private ArrayList<? extends Fragment> fragmentList;
    private ArrayList titleList;

    public ViewPagerStateAdapter(FragmentManager fm, Context context, ArrayList<? extends Fragment> fragmentList, ArrayList titleList) {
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
        // The title list must cover every fragment position, or this call fails on the index.
        return String.valueOf(titleList.get(position));
    }
}
