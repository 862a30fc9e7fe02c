/*
 * The callback given to async native methods: complete ends the call, and setProgressData may be
 * called repeatedly first.
 */
package com.by.yuquan.app.webview.base1;

/**
 * 页面异步调用原生方法时交给原生的回调：complete 把结果交回页面并结束这次调用，setProgressData 可多次交回中间结果
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
