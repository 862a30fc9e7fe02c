/*
 * Returns a new HomeTianmaoSearchFragment from createFragment, so each call yields a separate
 * fragment instance for this host activity.
 */
package com.by.yuquan.app.home.search;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 天猫分类商品（HomeTianmaoSearchFragment）的单独页面
 */
public class HomeTianmaoSearchActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new HomeTianmaoSearchFragment();
    }
}
