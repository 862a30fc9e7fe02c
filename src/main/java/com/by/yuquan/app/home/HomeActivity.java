/*
 * Activity shell whose only content is a new HomeFrament returned from createFragment.
 */
package com.by.yuquan.app.home;

import com.by.yuquan.app.base.BaseFragment;

/**
 * 首页（HomeFrament）的单独页面
 */
public class HomeActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new HomeFrament();
    }
}
