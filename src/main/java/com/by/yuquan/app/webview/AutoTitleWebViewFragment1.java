/*
 * A web-view fragment that supplies its base class with a layout, the JS objects the page may
 * call, and what to do after loading. getObjcet and getObjcet1 each build a separate
 * WebViewBaseObject1 on the fragment's context. After a successful load it runs any injected
 * script. Full-screen mode only hides the top bar.
 */
package com.by.yuquan.app.webview;

import android.text.TextUtils;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.base.BaseObject;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;

/**
 * 网页 fragment：加载所在页面 intent 里的 url（路由先放进去），网页经 WebViewBaseObject1 调原生
 */
public class AutoTitleWebViewFragment1 extends BaseWebViewFragment1 {

    @Override
    public int initInflater() {
        return R.layout.basewebviewactivity_layout1;
    }

    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new WebViewBaseObject1(getContext());
    }

    @Override
    public BaseObject getObjcet() {
        return new WebViewBaseObject1(getContext());
    }

    @Override
    public JsApi getObjcet2() {
        return new JsApi(getContext());
    }

    @Override
    public void success() {
        // The empty check avoids loading a bare "javascript:" URL when no script is set.
        if (!TextUtils.isEmpty(injection_js)) {
            webView.loadUrl("javascript:" + injection_js);
        }
    }

    @Override
    public void setIsFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            // Passing false does not show the bar again, so it keeps whatever visibility it had.
            topbar_layout.setVisibility(View.GONE);
        }
    }
}
