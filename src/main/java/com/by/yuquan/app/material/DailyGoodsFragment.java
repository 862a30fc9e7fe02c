/*
 * Shows one material category as a pager of MyDailyGoodsContentFragment pages, one per
 * subcategory. Each page gets the parent pager, the category id and that subcategory's id. With no
 * subcategories, it builds a single untitled page using the cid from setCid and hides the tab
 * strip. Messages from the parent screen go to whichever page is currently shown.
 */
package com.by.yuquan.app.material;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.view.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 素材的一个一级分类：按二级分类分页显示素材列表，没有二级分类时只有一页
 */
@SuppressLint("ValidFragment")
public class DailyGoodsFragment extends BaseFragment {
    private NoPreloadViewPager parentViewPager;
    private String pid;
    private String cid;
    /**
     * Starts empty so that a null list from the constructor still means one page.
     */
    private ArrayList<HashMap> sonList = new ArrayList<>();
    private ArrayList<MyDailyGoodsContentFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private NoPreloadViewPager dailygoods_viewpager;

    /**
     * With this constructor pid and the parent pager stay null and sonList empty, which yields a
     * single page using cid.
     */
    public DailyGoodsFragment() {
    }

    /**
     * @param viewPager 所在的素材页
     * @param pid       一级分类id
     * @param sonList   二级分类
     */
    public DailyGoodsFragment(NoPreloadViewPager viewPager, String pid, ArrayList<HashMap> sonList) {
        this.parentViewPager = viewPager;
        this.pid = pid;
        if (sonList != null) {
            this.sonList = sonList;
        }
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dailygoodsfragment_layout, container, false);
        SlidingTabLayout dailygoods_tablayout = (SlidingTabLayout) mView.findViewById(R.id.dailygoods_tablayout);
        dailygoods_viewpager = (NoPreloadViewPager) mView.findViewById(R.id.dailygoods_viewpager);
        // Pages are built only once; a recreated view reuses the same fragments and titles instead
        // of adding duplicates.
        if (fragmentList.isEmpty()) {
            for (HashMap son : sonList) {
                MyDailyGoodsContentFragment fragment = new MyDailyGoodsContentFragment(parentViewPager, pid);
                // A missing id or title key becomes the text "null" through String.valueOf.
                fragment.setCid(String.valueOf(son.get("id")));
                fragmentList.add(fragment);
                titles.add(String.valueOf(son.get("title")));
            }
            if (sonList.isEmpty()) {
                MyDailyGoodsContentFragment fragment = new MyDailyGoodsContentFragment(parentViewPager, pid);
                // setCid must be called before the view is first created, or this page gets a null
                // cid.
                fragment.setCid(cid);
                fragmentList.add(fragment);
                titles.add("");
            }
        }
        dailygoods_tablayout.setVisibility(sonList.isEmpty() ? View.GONE : View.VISIBLE);
        dailygoods_viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList, titles));
        dailygoods_tablayout.setViewPager(dailygoods_viewpager);
        return mView;
    }

    /**
     * 素材页标题栏展开、收起的消息交给当前显示的列表
     */
    @Override
    public void parentSendEventMessage(Message message) {
        super.parentSendEventMessage(message);
        // Covers messages that arrive before onCreateView has set the pager or built any page.
        if (dailygoods_viewpager != null && !fragmentList.isEmpty()) {
            fragmentList.get(dailygoods_viewpager.getCurrentItem()).parentSendEventMessage(message);
        }
    }
}
