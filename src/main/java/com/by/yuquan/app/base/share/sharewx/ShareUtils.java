/*
 * Singleton around the WeChat open SDK for sharing text, images, web links and mini programs. The
 * first getInstance builds and registers the API with the application context and the WEIXIN_APPID
 * meta-data; later calls ignore their context. Image, link and mini-program shares run on a new
 * thread because they first download a picture. thumb shrinks that picture into JPEG bytes, and
 * send builds the request. Listener callbacks therefore arrive off the main thread.
 */
package com.by.yuquan.app.base.share.sharewx;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.by.yuquan.app.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xu.my_library.ShareManager;
import com.xu.my_library.Tools;

import java.io.ByteArrayOutputStream;

/**
 * 通过微信 SDK 分享文字、图片、链接和小程序到好友（scene 0）或朋友圈（scene 1）；
 * 微信的 appid 取自清单的 WEIXIN_APPID
 */
public class ShareUtils {

    private static ShareUtils instance;
    private final Context context;
    private final IWXAPI wxapi;

    public static synchronized ShareUtils getInstance(Context context) {
        if (instance == null) {
            // Keeping only the application context stops the singleton from holding on to an
            // activity.
            instance = new ShareUtils(context.getApplicationContext());
        }
        return instance;
    }

    private ShareUtils(Context context) {
        this.context = context;
        String appId = getMetaData(context, "WEIXIN_APPID");
        wxapi = WXAPIFactory.createWXAPI(context, appId, true);
        wxapi.registerApp(appId);
    }

    /**
     * 清单 application 下 meta-data 的值，没有时为空串
     */
    public static String getMetaData(Context context, String name) {
        try {
            // metaData is null when the manifest declares none, so both that case and a missing
            // key give an empty string.
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = data == null ? null : data.getString(name);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    public boolean isWeiXinAppInstall() {
        return wxapi.isWXAppInstalled();
    }

    public void openWeixin() {
        // openWXApp returns false when WeChat cannot be launched, which is reported as not
        // installed.
        if (!wxapi.openWXApp()) {
            ToastUtils.showCenter(context, "未安装微信");
        }
    }

    public void shareTextToWx(String text, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = text;
        send("text", msg, scene);
    }

    public void shareImageToWx(final String imgUrl, final String title, final String description, final int scene, final ShareManager.ShareLister lister) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = download(imgUrl);
                // An image share needs the picture itself, so a failed download fails the share;
                // link and mini-program shares carry on without a thumbnail.
                if (bitmap == null) {
                    lister.fail();
                    return;
                }
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
                msg.title = title;
                msg.description = description;
                // Thumbnail limited to 150 px on the long side and 32 KB.
                msg.thumbData = thumb(bitmap, 150, 32 * 1024);
                // success or fail follows sendReq's return value, which only says whether the
                // request reached WeChat.
                report(send("img", msg, scene), lister);
            }
        }.start();
    }

    public void shareUrlToWx(final String url, final String title, final String description, final String thumbUrl, final int scene, final ShareManager.ShareLister lister) {
        new Thread() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                Bitmap bitmap = download(thumbUrl);
                if (bitmap != null) {
                    msg.thumbData = thumb(bitmap, 150, 32 * 1024);
                }
                report(send("webpage", msg, scene), lister);
            }
        }.start();
    }

    /**
     * 分享小程序给微信好友
     *
     * @param userName   小程序原始 id
     * @param webpageUrl 低版本微信打开的网页，空时用清单的 HTMLBASEURL
     */
    public void shareToXcx(final String userName, final String path, final String imgUrl, final String webpageUrl, final String title, final String description) {
        new Thread() {
            @Override
            public void run() {
                WXMiniProgramObject program = new WXMiniProgramObject();
                // Falls back to the HTMLBASEURL meta-data, which is itself an empty string when
                // absent.
                program.webpageUrl = TextUtils.isEmpty(webpageUrl) ? getMetaData(context, "HTMLBASEURL") : webpageUrl;
                program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                program.userName = userName;
                program.path = path;
                WXMediaMessage msg = new WXMediaMessage(program);
                msg.title = title;
                msg.description = description;
                Bitmap bitmap = download(imgUrl);
                if (bitmap != null) {
                    // Mini-program thumbnails get a larger budget: 500 px and 128 KB.
                    msg.thumbData = thumb(bitmap, 500, 128 * 1024);
                }
                // Always scene 0, a chat, and there is no listener, so the caller is not told the
                // outcome.
                send("miniProgram", msg, 0);
            }
        }.start();
    }

    private boolean send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current time in milliseconds gives each request its own
        // transaction id.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1, including out-of-range values, goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return wxapi.sendReq(req);
    }

    private static void report(boolean sent, ShareManager.ShareLister lister) {
        if (sent) {
            lister.success();
        } else {
            lister.fail();
        }
    }

    private static Bitmap download(String url) {
        // Only strings starting with "http", which also matches "https", are fetched; anything
        // else yields null.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return null;
        }
        try {
            byte[] data = Tools.getFileByteFormHttp(url);
            // Undecodable bytes make decodeByteArray return null, and a download exception is
            // caught below, so both cases give null.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 缩略图：长边不超过 size，JPEG 压到 maxBytes 以内（微信的限制）
     */
    private static byte[] thumb(Bitmap bitmap, int size, int maxBytes) {
        // For example, a 600x300 image with size 150 scales by 0.25 to 150x75. Images already
        // within size keep scale 1, and Math.max keeps each side at least 1 px.
        float scale = Math.min(1f, (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        // Tries quality 90, 80 and so on down to 20. It stops at the first result within maxBytes;
        // if even quality 20 is too large, those bytes are returned anyway.
        do {
            out.reset();
            small.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxBytes && quality > 10);
        return out.toByteArray();
    }
}
