/*
 * Shows HTML with inline images in a TextView in two passes. The first pass runs on the caller's
 * thread and resolves only numeric resource ids. If the HTML contains "http" and a handler is
 * given, a background thread then parses it again with downloading enabled and posts the result
 * through the handler. Getter scales every image it loads to the view's line height.
 */
package com.by.yuquan.app.base.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 把带图片的 html 文字显示到 TextView：先显示文字和本地图片（src 为资源 id），
 * 网络图片在后台下载后通过 handler 整段刷新；图片按行高缩放
 */
public class TextLoadHtmlUtils {

    // 每个 TextView 最后一次要显示的内容，列表复用时旧的下载结果不再覆盖
    private static final Map<TextView, String> showing = Collections.synchronizedMap(new WeakHashMap<TextView, String>());

    public static void setImageText(final Handler handler, final TextView textView, String html) {
        if (textView == null) {
            return;
        }
        final String source = html == null ? "" : html;
        // This is stored before the first setText, so a download thread started by an earlier call
        // for this view sees a different value when it finishes.
        showing.put(textView, source);
        // This pass never opens a network stream, because Getter with download false gives every
        // remote image a zero-size placeholder.
        textView.setText(Html.fromHtml(source, new Getter(textView, false), null));
        // The check is a plain substring test, so any "http" in the text starts a thread. Without
        // a handler, remote images are never fetched.
        if (!source.contains("http") || handler == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // The parse runs off the UI thread because Getter blocks on network reads when
                // download is true.
                final Spanned spanned = Html.fromHtml(source, new Getter(textView, true), null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The comparison happens at post time, so a result whose HTML no longer
                        // matches the view's latest call is dropped.
                        if (source.equals(showing.get(textView))) {
                            textView.setText(spanned);
                        }
                    }
                });
            }
        }.start();
    }

    private static class Getter implements Html.ImageGetter {
        private final TextView textView;
        private final boolean download;

        Getter(TextView textView, boolean download) {
            this.textView = textView;
            this.download = download;
        }

        @Override
        public Drawable getDrawable(String src) {
            Drawable drawable = null;
            try {
                // An all-digit src is treated as a drawable resource id. A number too large for
                // int throws and ends as the empty drawable.
                if (src.matches("\\d+")) {
                    drawable = textView.getResources().getDrawable(Integer.parseInt(src));
                } else if (download && src.startsWith("http")) {
                    try (InputStream in = new URL(src).openStream()) {
                        BitmapDrawable bitmap = new BitmapDrawable(textView.getResources(), in);
                        // If the stream does not decode, the bitmap is null and the empty drawable
                        // below is used.
                        drawable = bitmap.getBitmap() == null ? null : bitmap;
                    }
                }
            } catch (Exception e) {
                drawable = null;
            }
            if (drawable == null) {
                // 未下载或加载失败的图片不占位
                drawable = new ColorDrawable(0);
                drawable.setBounds(0, 0, 0, 0);
                return drawable;
            }
            int height = textView.getLineHeight();
            // The image keeps its aspect ratio at line height. For example, 200x100 with a line
            // height of 40 gives width 200*40/100 = 80. With no intrinsic height, the image is
            // drawn square.
            int width = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, width, height);
            return drawable;
        }
    }
}
