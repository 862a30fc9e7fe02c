/*
 * Activity shell whose only content is a new HomeSearchFragment returned from createFragment; the
 * list behaviour lives in that fragment.
 */
package com.by.yuquan.app.home.search;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 分类商品列表（HomeSearchFragment）的单独页面
 */
public class HomeSearchActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new HomeSearchFragment();
    }
}
