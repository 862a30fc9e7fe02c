/*
 * A full-page web activity with the same layout and JS objects as the fragment, built with the
 * activity itself as the context. Once loading succeeds it tells the page that it runs on Android
 * and passes the app's version name. It then runs any injected script. Full-screen requests are
 * ignored.
 */
package com.by.yuquan.app.webview;

import android.text.TextUtils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.base.BaseObject;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewActivity1;
import com.by.yuquan.base.AppUtils;

/**
 * 整页网页（没有原生标题栏，返回按钮由网页自己画，点返回走 WebViewBaseObject1.goBack）
 */
public class AutoWebViewActivity1 extends BaseWebViewActivity1 {

    @Override
    public int initInflater() {
        return R.layout.basewebviewactivity_layout1;
    }

    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new WebViewBaseObject1(this);
    }

    @Override
    public BaseObject getObjcet() {
        return new WebViewBaseObject1(this);
    }

    @Override
    public JsApi getObjcet2() {
        return new JsApi(this);
    }

    @Override
    public void success() {
        // With a null handler the page's return values are discarded. If the page lacks these
        // functions, the try/catch wrapper in callHandler swallows the error.
        webView.callHandler("deviceType", new Object[]{"android"}, null);
        webView.callHandler("getVersion", new Object[]{AppUtils.getVerName(this)}, null);
        if (!TextUtils.isEmpty(injection_js)) {
            webView.loadUrl("javascript:" + injection_js);
        }
    }

    @Override
    public void setIsFullScreen(boolean isFullScreen) {
    }
}
