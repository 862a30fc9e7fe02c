/*
 * Shows a centred toast saying that online support is unavailable; nothing else is opened.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;

/**
 * 美洽在线客服入口。美洽 SDK 不在本应用中，打开时提示客服不可用
 */
public class MeiqiaUtils {

    public static void startChar(Context context) {
        ToastUtils.showCenter(context, "在线客服暂不可用");
    }
}
