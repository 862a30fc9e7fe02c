/*
 * Helpers for the imported WebView that run a script in a page and ask the user before granting a
 * page's geolocation request.
 */
package com.by.yuquan.app.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebView;

public class JsUitls {

    /**
     * 向页面注入一段 js 并执行
     */
    public static void injectionJs(WebView webView, String js) {
        if (webView == null || js == null || js.length() == 0) {
            return;
        }
        // The result callback is null, so whatever the script returns is discarded.
        webView.evaluateJavascript(js, null);
    }

    /**
     * 页面请求定位时先询问用户，用户同意才允许
     */
    public static void askLocation(Context context, final String origin, final GeolocationPermissionsCallback callback) {
        // The dialog cannot be dismissed without pressing a button, so the callback is always
        // answered once. The last argument, false, means the choice is not retained, so the next
        // request asks again.
        new AlertDialog.Builder(context)
                .setMessage("是否允许 " + origin + " 获取您的位置信息？")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
