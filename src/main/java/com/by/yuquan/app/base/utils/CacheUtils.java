/*
 * Singleton cache that stores Gson JSON text per key in the private SharedPreferences file
 * "cache_data". It can also clear the web view's WebStorage data.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebStorage;

/**
 * 接口数据的本地缓存：数据以 JSON 文本按 key 存放，页面先显示缓存再等网络返回
 */
public class CacheUtils {

    private static final String FILE_NAME = "cache_data";
    private static CacheUtils instance;

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    /**
     * 取缓存的 JSON 文本，没有时为空串
     */
    public String getData(Context context, String key) {
        if (context == null) {
            return "";
        }
        // A key that was never stored also gives the empty string.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 把数据（HashMap、ArrayList 等）转成 JSON 存起来，覆盖旧的
     */
    public void setData(Context context, String key, Object data) {
        if (context == null || data == null) {
            // Null data leaves any earlier value in place.
            return;
        }
        // apply writes to disk in the background, but a getData call made right afterwards already
        // sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, new Gson().toJson(data)).apply();
    }

    /**
     * 清掉 WebView 的本地存储（应用升级后 H5 页面重新加载）
     */
    public void clearWebViewCacheData() {
        WebStorage.getInstance().deleteAllData();
    }
}
