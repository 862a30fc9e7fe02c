/*
 * Hosts AboutFragment through FragmentHostActivity, which adds it on first creation.
 */
package com.by.yuquan.app.myselft;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 关于我们（AboutFragment）的单独页面
 */
public class AboutActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new AboutFragment();
    }
}
