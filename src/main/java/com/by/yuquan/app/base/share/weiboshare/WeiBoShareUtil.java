/*
 * Shares text, links or an image to the Weibo app by sending an ACTION_SEND intent addressed to
 * its package. Each public method first checks that the app is installed and shows a toast when it
 * is not. joinText combines the text parts. Images are first saved locally on a background thread
 * and then passed as a FileProvider uri.
 */
package com.by.yuquan.app.base.share.weiboshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.by.yuquan.app.base.utils.ToastUtils;
import com.xu.my_library.Tools;

import java.io.File;

/**
 * 分享到微博：文字、链接、图片交给已安装的微博客户端
 */
public class WeiBoShareUtil {

    private static final String WEIBO = "com.sina.weibo";
    private static WeiBoShareUtil instance;
    private final Context context;

    public static synchronized WeiBoShareUtil getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds on to no activity.
            instance = new WeiBoShareUtil(context.getApplicationContext());
        }
        return instance;
    }

    private WeiBoShareUtil(Context context) {
        this.context = context;
    }

    public void shareText(String title, String url, String text) {
        if (installed()) {
            send(joinText(title, text, url), null);
        }
    }

    public void shareUrl(String title, String url, String description, String actionUrl) {
        if (installed()) {
            // actionUrl is used as the link when it is set; otherwise url is used.
            send(joinText(title, description, TextUtils.isEmpty(actionUrl) ? url : actionUrl), null);
        }
    }

    public void shareImage(final String title, final String text, final String imgUrl) {
        if (!installed()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                String path = Tools.saveImageToSdCard(context, imgUrl, "");
                if (path != null) {
                    // The authority is the package name plus ".fileProvider", and it has to match
                    // the provider declared for the app.
                    send(joinText(title, text), FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(path)));
                }
            }
        }.start();
    }

    private boolean installed() {
        if (Tools.isAppAvilible(context, WEIBO)) {
            return true;
        }
        ToastUtils.showCenter(context, "未安装微博");
        return false;
    }

    private void send(String text, Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WEIBO);
        intent.setType(image == null ? "text/plain" : "image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Needed because the stored context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String joinText(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // Skips empty parts and the literal text "null" and joins the rest with newlines, so
            // ("A", null, "null", "B") gives "A\nB".
            if (!TextUtils.isEmpty(part) && !"null".equals(part)) {
                builder.append(builder.length() > 0 ? "\n" : "").append(part);
            }
        }
        return builder.toString();
    }
}
