/*
 * Shows ShenQDaiLiFragment through BaseWebViewFragmentActivity, which adds it once and routes back
 * presses to its web history.
 */
package com.by.yuquan.app.webview;

import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;

/**
 * 申请代理页（放 ShenQDaiLiFragment）
 */
public class ShenQDaiLiActivity extends BaseWebViewFragmentActivity {

    @Override
    protected BaseWebViewFragment1 createFragment() {
        return new ShenQDaiLiFragment();
    }
}
