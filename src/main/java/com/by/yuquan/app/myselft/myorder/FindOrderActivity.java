/*
 * Hosting activity whose createFragment returns a new FindOrderFragment each time it is called.
 */
package com.by.yuquan.app.myselft.myorder;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 订单找回（FindOrderFragment）的单独页面
 */
public class FindOrderActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new FindOrderFragment();
    }
}
