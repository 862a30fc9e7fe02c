/*
 * Hosts MyDailyMonthlyFragment and passes the intent's type and types extras straight into its
 * constructor; a missing extra arrives as null.
 */
package com.by.yuquan.app.myselft.profit.v3;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.FragmentHostActivity;

/**
 * 每日收益、每月收益（MyDailyMonthlyFragment）的单独页面：type（day 每日 / month 每月）和 types（明细类型）取自本页的 intent
 */
public class MyDailyMonthlyActivity extends FragmentHostActivity {

    @Override
    protected BaseFragment createFragment() {
        return new MyDailyMonthlyFragment(getIntent().getStringExtra("type"), getIntent().getStringExtra("types"));
    }
}
