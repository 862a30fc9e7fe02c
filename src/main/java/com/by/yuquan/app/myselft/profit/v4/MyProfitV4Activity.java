/*
 * Hosts MyProfitV4Fragment, keeps the instance createFragment returns, and turns on that
 * fragment's back button on every start.
 */
package com.by.yuquan.app.myselft.profit.v4;

import android.view.View;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 我的收益（v4：MyProfitV4Fragment）的单独页面，显示返回键
 */
public class MyProfitV4Activity extends FragmentHostActivity {

    private MyProfitV4Fragment fragment;

    @Override
    protected BaseFragment createFragment() {
        return fragment = new MyProfitV4Fragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both checks skip the call when createFragment has not run or the fragment has no view
        // yet.
        if (fragment != null && fragment.getView() != null) {
            fragment.setBackBtnVisibility(View.VISIBLE);
        }
    }
}
