/*
 * Returns a new MyselftFragment1 from the createFragment hook, so FragmentHostActivity shows the
 * “我的” page as a screen of its own.
 */
package com.by.yuquan.app.myselft;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * “我的”页面（MyselftFragment1）的单独页面
 */
public class MyselftFragment1Activity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new MyselftFragment1();
    }
}
