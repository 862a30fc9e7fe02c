/*
 * Reading-module entry point: init does nothing, and startRead only shows a centred not-available
 * toast.
 */
package com.by.yuquan.app.base.utils.module;

import android.content.Context;

import com.by.yuquan.app.base.utils.ToastUtils;

/**
 * 阅读模块入口。阅读 SDK 不在本应用中：没有要初始化的，打开时提示未开通
 */
public class ReadBookUtils {

    public static void init(Context context, String appId) {
    }

    public static void startRead(Context context) {
        ToastUtils.showCenter(context, "阅读功能暂未开通");
    }
}
