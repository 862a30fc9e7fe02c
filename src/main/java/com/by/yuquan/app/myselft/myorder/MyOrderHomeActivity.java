/*
 * Chooses the hosted fragment from the intent's "obj" extra: a non-empty list gives a
 * MyOrderMenuFragment built from it, and anything else, including an empty list or no extra, gives
 * MyOrderHomeFragment.
 */
package com.by.yuquan.app.myselft.myorder;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

import java.util.ArrayList;

/**
 * 我的订单首页（MyOrderHomeFragment）的单独页面；链接带来订单类型菜单（obj）时显示菜单（MyOrderMenuFragment）
 */
public class MyOrderHomeActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        Object menu = getIntent().getSerializableExtra("obj");
        if (menu instanceof ArrayList && !((ArrayList) menu).isEmpty()) {
            return new MyOrderMenuFragment((ArrayList) menu);
        }
        return new MyOrderHomeFragment();
    }
}
