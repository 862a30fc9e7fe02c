/*
 * Supplies both entry points to the equity center: an Intent that starts EquityCenterActivity, and
 * a new EquityCenterFragment to embed as a tab.
 */
package com.by.yuquan.app.myselft.equity;

import android.app.Activity;
import android.content.Intent;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.myselft.equity.v2.EquityCenterActivity;
import com.by.yuquan.app.myselft.equity.v2.EquityCenterFragment;

/**
 * 权益中心（会员中心）的入口：单独打开的页面和作为底部标签的页面
 */
public class EquityUtils {

    public static Intent getEquityIntent(Activity activity) {
        // The activity serves only as the Intent's source context, and no extras are added.
        return new Intent(activity, EquityCenterActivity.class);
    }

    public static BaseFragment getEquityFrament(Activity activity) {
        return new EquityCenterFragment();
    }
}
