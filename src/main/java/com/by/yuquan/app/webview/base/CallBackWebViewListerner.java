package com.by.yuquan.app.webview.base;

/**
 * callJs 执行页面函数后，收到的 js 返回值
 */
public interface CallBackWebViewListerner {

    void callBack(String value);
}
