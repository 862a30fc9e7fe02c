package com.by.yuquan.app.webview.base1;

/**
 * 原生调用页面 js 函数（DWebView.callHandler）后收到的返回值
 */
public interface OnReturnValue<T> {

    void onValue(T retValue);
}
