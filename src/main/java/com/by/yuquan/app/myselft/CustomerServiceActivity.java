/*
 * Hands FragmentHostActivity a new CustomerServiceFragment, with no arguments, each time
 * createFragment is called.
 */
package com.by.yuquan.app.myselft;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 联系客服（CustomerServiceFragment）的单独页面
 */
public class CustomerServiceActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new CustomerServiceFragment();
    }
}
