/*
 * Shows LaxinFragment_zhisheng through BaseWebViewFragmentActivity, which adds it once and routes
 * back presses to its web history.
 */
package com.by.yuquan.app.webview;

import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;

/**
 * 拉新活动页（放 LaxinFragment_zhisheng）
 */
public class LaxinActivity_zhisheng extends BaseWebViewFragmentActivity {

    @Override
    protected BaseWebViewFragment1 createFragment() {
        return new LaxinFragment_zhisheng();
    }
}
