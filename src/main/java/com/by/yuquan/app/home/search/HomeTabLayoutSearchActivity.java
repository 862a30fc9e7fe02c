/*
 * Activity shell whose content is a new HomeTabLayoutSearchFragment returned from createFragment,
 * plus a public grid-or-list flag held on the activity.
 */
package com.by.yuquan.app.home.search;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 平台分栏目商品（HomeTabLayoutSearchFragment）的单独页面；isGrideGlobal 记着列表是否按网格显示
 */
public class HomeTabLayoutSearchActivity extends FragmentHostActivity {

    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean isGrideGlobal = false;

    @Override
    protected BaseFragment createFragment() {
        return new HomeTabLayoutSearchFragment();
    }
}
