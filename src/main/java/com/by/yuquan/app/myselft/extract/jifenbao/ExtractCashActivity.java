/*
 * Returns a new ExtractCashFragment from createFragment, so FragmentHostActivity shows points
 * withdrawal as a screen of its own.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 积分提现（ExtractCashFragment）的单独页面
 */
public class ExtractCashActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new ExtractCashFragment();
    }
}
