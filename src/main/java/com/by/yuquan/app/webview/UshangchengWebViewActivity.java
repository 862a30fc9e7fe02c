/*
 * Shows UshangchengWebViewFragment through BaseWebViewFragmentActivity, which adds it once and
 * routes back presses to its web history.
 */
package com.by.yuquan.app.webview;

import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;

/**
 * U商城首页（放 UshangchengWebViewFragment）
 */
public class UshangchengWebViewActivity extends BaseWebViewFragmentActivity {

    @Override
    protected BaseWebViewFragment1 createFragment() {
        return new UshangchengWebViewFragment();
    }
}
