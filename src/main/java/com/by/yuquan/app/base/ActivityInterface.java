/*
 * Implementers start the given intent and route its result to the given callback.
 */
package com.by.yuquan.app.base;

import android.content.Intent;

/**
 * 页面代为打开另一个页面并把返回结果交给 CallBackIntent
 */
public interface ActivityInterface {
    void startActivityForResultInf(Intent intent, CallBackIntent callBackIntent);
}
