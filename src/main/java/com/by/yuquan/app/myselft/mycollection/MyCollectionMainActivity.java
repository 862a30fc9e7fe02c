/*
 * Hosting activity whose createFragment returns a new MyCollectionMainFragment each time it is
 * called.
 */
package com.by.yuquan.app.myselft.mycollection;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 我的收藏（MyCollectionMainFragment）的单独页面
 */
public class MyCollectionMainActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new MyCollectionMainFragment();
    }
}
