/*
 * Shows UxiaodianWebViewFragment1 through BaseWebViewFragmentActivity, which adds it once and
 * routes back presses to its web history.
 */
package com.by.yuquan.app.webview;

import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;

/**
 * U小店（放 UxiaodianWebViewFragment1）
 */
public class UxiaodianWebViewActivity1 extends BaseWebViewFragmentActivity {

    @Override
    protected BaseWebViewFragment1 createFragment() {
        return new UxiaodianWebViewFragment1();
    }
}
