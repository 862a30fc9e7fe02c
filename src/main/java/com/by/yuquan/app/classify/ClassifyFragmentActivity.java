/*
 * Returns a new ClassifyFragment from FragmentHostActivity's createFragment hook.
 */
package com.by.yuquan.app.classify;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 超级大牌分类（ClassifyFragment）的单独页面
 */
public class ClassifyFragmentActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new ClassifyFragment();
    }
}
