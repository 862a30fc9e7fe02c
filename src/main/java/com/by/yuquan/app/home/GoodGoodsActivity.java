/*
 * Activity shell whose only content is a new GoodGoodsFragment returned from createFragment.
 */
package com.by.yuquan.app.home;

import com.by.yuquan.app.base.BaseFragment;

/**
 * 已优选好货（GoodGoodsFragment）的单独页面
 */
public class GoodGoodsActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new GoodGoodsFragment();
    }
}
