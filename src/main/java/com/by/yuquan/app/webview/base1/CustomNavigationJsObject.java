/*
 * The JS object that stores a key/value pair sent by the page and opens map navigation.
 * setKeyValue overwrites the pair on each call, and native code reads it back through the getters.
 * Both values are null until the page calls setKeyValue. startNavigate opens a geo: URI in
 * whatever app handles it.
 */
package com.by.yuquan.app.webview.base1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * 车主邦等导航类页面以 "czb" 调用的 js 对象：页面登记之后跳转要带的请求头（getKey/getValue），
 * 页面里的地图导航交给手机上的地图应用（网页里的高德导航链接已被拦下）
 */
public class CustomNavigationJsObject {
    private final Activity activity;
    private String key;
    private String value;

    public CustomNavigationJsObject(Activity activity) {
        this.activity = activity;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @JavascriptInterface
    public void setKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @JavascriptInterface
    public void startNavigate(String lat, String lng, String name) {
        // startActivity runs on the UI thread because JavascriptInterface calls arrive on another
        // thread.
        activity.runOnUiThread(() -> {
            try {
                // Example: lat 39.9, lng 116.4 and name "A B" give
                // geo:39.9,116.4?q=39.9,116.4(A%20B). Only the name is encoded.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")")));
            } catch (Exception e) {
                Toast toast = Toast.makeText(activity, "请先安装地图", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
