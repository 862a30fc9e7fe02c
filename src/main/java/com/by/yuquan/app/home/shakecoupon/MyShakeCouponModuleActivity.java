/*
 * Hosts MyShakeCouponModuleFragment through FragmentHostActivity, which adds it to the container
 * on first creation.
 */
package com.by.yuquan.app.home.shakecoupon;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 抖券（MyShakeCouponModuleFragment）的单独页面
 */
public class MyShakeCouponModuleActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new MyShakeCouponModuleFragment();
    }
}
