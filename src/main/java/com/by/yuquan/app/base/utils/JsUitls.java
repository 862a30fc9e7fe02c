package com.by.yuquan.app.base.utils;

import com.tencent.smtt.sdk.WebView;

public class JsUitls {

    /**
     * 向页面注入一段 js 并执行
     */
    public static void injectionJs(WebView webView, String js) {
        if (webView == null || js == null || js.length() == 0) {
            return;
        }
        webView.evaluateJavascript(js, null);
    }
}
