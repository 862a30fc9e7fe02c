/*
 * Hosts SuperSearchFragment as its own page; FragmentHostActivity shows whatever createFragment
 * returns.
 */
package com.by.yuquan.app.superSearch;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 超级搜索（SuperSearchFragment）的单独页面
 */
public class SuperSearchFragmentActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new SuperSearchFragment();
    }
}
