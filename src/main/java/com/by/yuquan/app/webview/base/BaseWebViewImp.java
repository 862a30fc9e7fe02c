package com.by.yuquan.app.webview.base;

import java.util.ArrayList;

/**
 * 网页页面（BaseWebViewActivity1、BaseWebViewActivity_forApi、BaseWebViewFragment1）由子类提供的部分
 */
public interface BaseWebViewImp {

    /** 页面布局，含 id 为 webView 的 DWebView */
    int initInflater();

    /** 要加载的地址 */
    String loadUrl();

    BaseObject getObjcet();

    JsApi getObjcet2();

    /** 页面加载完成 */
    void success();

    /** 执行页面里的 js 函数 jsFun，tag 依次作为字符串参数；callBack 收到返回值，可为 null */
    void callJs(String jsFun, ArrayList tag, CallBackWebViewListerner callBack);
}
