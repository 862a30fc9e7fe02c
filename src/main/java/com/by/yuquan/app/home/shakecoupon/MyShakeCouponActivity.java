/*
 * Hosts MyShakeCouponFragment in its own layout, passing the launching intent's extras on
 * unchanged as the fragment's arguments.
 */
package com.by.yuquan.app.home.shakecoupon;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 抖券视频播放页：把列表传来的数据（data、position、min_id、type、isLoadMore）交给 MyShakeCouponFragment；
 * 页面布局里有加载失败页
 */
public class MyShakeCouponActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shake_coupon;
    }

    @Override
    protected BaseFragment createFragment() {
        MyShakeCouponFragment fragment = new MyShakeCouponFragment();
        // No extra is checked here; whatever the caller supplied reaches the fragment as is.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
