/*
 * Opens a coupon target chosen by redirectType. The target is an applet through
 * WxiaochengxuUrtils.startWx, a third-party app by its url scheme, or an H5 page in
 * AutoTitleWebViewActivity1. When none of these applies, a toast is shown.
 */
package com.by.yuquan.app.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;

/**
 * 领券跳转：按接口给的跳转方式打开第三方 App、H5 页或微信小程序
 */
public class JumpApp {

    private static final String TAG = "JumpApp";
    private static JumpApp instance;
    private Context context;

    public static synchronized JumpApp getInstance(Context context) {
        if (instance == null) {
            instance = new JumpApp();
        }
        // The context is replaced on every call, so call openApp right after getInstance with the
        // context you want.
        instance.context = context;
        return instance;
    }

    /**
     * @param redirectType 3 打开小程序，2 打开 H5，其他先打开 App（未安装时改开 H5）
     * @param from         跳转来源（如 jump_pdd），记入日志
     */
    public void openApp(String redirectType, String from, String appUrl, String h5Url, String appletAppId, String appletPath) {
        Log.i(TAG, from + " redirect_type=" + redirectType);
        if ("3".equals(redirectType) && isSet(appletAppId)) {
            WxiaochengxuUrtils.startWx(context, appletAppId, appletPath);
        } else if (!"2".equals(redirectType) && isSet(appUrl) && openScheme(appUrl)) {
            return;
        } else if (isSet(h5Url)) {
            Intent intent = new Intent(context, AutoTitleWebViewActivity1.class);
            intent.putExtra("url", h5Url);
            start(intent);
        } else {
            ToastUtils.showCenter(context, "未安装应用，请到应用市场下载...");
        }
    }

    private boolean openScheme(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Returns false when no installed app handles the scheme, which lets openApp try the H5
        // url.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        start(intent);
        return true;
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isSet(String value) {
        // The literal text "null" counts as unset.
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }
}
