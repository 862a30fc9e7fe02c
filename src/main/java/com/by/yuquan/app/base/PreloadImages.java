/*
 * Warms Glide's disk cache with images named in configuration objects held statically in
 * AppApplication. Each public method picks which stored configs to scan. preload walks them
 * recursively through maps and collections and gathers distinct strings that look like http(s)
 * image URLs. It then posts the Glide preload requests to the main thread.
 */
package com.by.yuquan.app.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.AppApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 启动页拿到各块配置后，把其中的图片地址预先下载到 Glide 的缓存
 */
public class PreloadImages {

    private static final Pattern IMAGE_URL = Pattern.compile("^https?://\\S+\\.(png|jpe?g|gif|webp)(\\?\\S*)?$", Pattern.CASE_INSENSITIVE);
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PreloadImages(Context context) {
        // The application context is held, so this object does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public void proloadHomeImg() {
        preload(AppApplication.HOMEN_CONTENT, AppApplication.HOMEN_CHILD_CONTENT, AppApplication.FOOTERDATA);
    }

    public void proloadHomeChannal() {
        preload(AppApplication.HOME_CHANNER);
    }

    public void proloadMyselfImg() {
        preload(AppApplication.MYSELFTCONFIG);
    }

    public void preloadSuperSearch() {
        preload(AppApplication.SUPERSEARCH_DATA);
    }

    public void preloadMaterial() {
        preload(AppApplication.MATERIAL_TOP_DATA);
    }

    public void proloadSuperImg() {
        preload(AppApplication.SUPER_CONFIG_TOP);
    }

    private void preload(Object... configs) {
        final ArrayList<String> urls = new ArrayList<>();
        for (Object config : configs) {
            collect(config, urls);
        }
        // URLs are collected on the caller's thread. Only the Glide calls are posted to the main
        // looper.
        mainHandler.post(() -> {
            for (String url : urls) {
                // DiskCacheStrategy.ALL stores both the source and the decoded result, so later
                // loads of the same URL can be served from disk.
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
            }
        });
    }

    private static void collect(Object data, ArrayList<String> urls) {
        // Nested maps and collections are searched at any depth. Null values and other types are
        // skipped.
        if (data instanceof Map) {
            for (Object value : ((Map) data).values()) {
                collect(value, urls);
            }
        } else if (data instanceof Collection) {
            for (Object value : (Collection) data) {
                collect(value, urls);
            }
        } else if (data instanceof String && IMAGE_URL.matcher((String) data).matches() && !urls.contains(data)) {
            urls.add((String) data);
        }
    }
}
