/*
 * Shares text and images through the system share sheet or straight to a chosen app. setShareImage
 * checks that the target app is installed, downloads each image on a background thread, turns the
 * saved files into FileProvider URIs and sends them. Text shares build a plain-text ACTION_SEND
 * intent. Every path ends in open, which shows a chooser only when the intent names no package or
 * component. Success or failure reaches the ShareLister when one is passed.
 */
package com.xu.my_library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * 通过系统分享把文字、图片发给微信、QQ、QQ空间或其他应用（图片先下载到本地）
 */
public class ShareManager {

    private static final String WX = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QZONE = "com.qzone";

    protected Context context;

    public ShareManager(Context context) {
        this.context = context;
    }

    /**
     * @param type 0 好友，1 朋友圈（微信）
     * @param pkg  wchat、qq、qq_zone，其他为系统选择
     */
    public void setShareImage(final int type, final ArrayList<String> images, final String text, final String pkg, final ShareLister lister) {
        // An unknown pkg maps to null, meaning the chooser; a missing target app fails at once,
        // before any download.
        final String target = targetPackage(pkg);
        if (target != null && !Tools.isAppAvilible(context, target)) {
            lister.fail();
            return;
        }
        // Downloads run off the calling thread, so this method's listener callbacks arrive on that
        // background thread.
        new Thread() {
            @Override
            public void run() {
                ArrayList<Uri> uris = download(images);
                // Empty when every image failed to download or to get a URI.
                if (uris.isEmpty()) {
                    lister.fail();
                    return;
                }
                // One image goes as a single EXTRA_STREAM, several as a list with
                // ACTION_SEND_MULTIPLE.
                Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
                intent.setType("image/*");
                if (uris.size() > 1) {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                }
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // Lets the receiving app read the FileProvider URIs.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (WX.equals(target)) {
                    // For WeChat an explicit activity is named: type 1 posts to the timeline, any
                    // other value shares to a chat.
                    intent.setComponent(new ComponentName(WX, type == 1 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI"));
                } else if (target != null) {
                    intent.setPackage(target);
                }
                if (open(intent)) {
                    lister.success();
                } else {
                    lister.fail();
                }
            }
        }.start();
    }

    /**
     * Runs entirely on the calling thread, unlike setShareImage.
     */
    public void shareTxtToQQ(String text, ShareLister lister) {
        if (!Tools.isAppAvilible(context, QQ)) {
            lister.fail();
            return;
        }
        Intent intent = textIntent(text);
        intent.setPackage(QQ);
        if (open(intent)) {
            lister.success();
        } else {
            lister.fail();
        }
    }

    /**
     * 分享链接（标题、描述、地址合成文字）
     */
    public void setShareUrl(int type, String url, String title, String description, String pkg) {
        String target = targetPackage(pkg);
        // Title, description and address go on three lines of one text message.
        Intent intent = textIntent(title + "\n" + description + "\n" + url);
        if (target != null) {
            intent.setPackage(target);
        }
        open(intent);
    }

    public void systemShareTxt(String text) {
        open(textIntent(text));
    }

    public void systemShareImages(final ArrayList<String> images) {
        // An empty pkg means the system chooser; the listener ignores the outcome.
        setShareImage(0, images, "", "", new ShareLister() {
            @Override
            public void success() {
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * Keys not listed here, including null and empty, return null and lead to the chooser.
     */
    private static String targetPackage(String pkg) {
        if ("wchat".equals(pkg)) {
            return WX;
        } else if ("qq".equals(pkg)) {
            return QQ;
        } else if ("qq_zone".equals(pkg)) {
            return QZONE;
        }
        return null;
    }

    private static Intent textIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private ArrayList<Uri> download(ArrayList<String> images) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String image : images) {
            String path = Tools.saveImageToSdCard(context, image, "");
            try {
                if (path != null) {
                    // The authority is the package name plus .fileProvider; getUriForFile throws
                    // IllegalArgumentException for a file outside the provider's paths, and that
                    // image is skipped.
                    uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(path)));
                }
            } catch (IllegalArgumentException e) {
                // 未配置 FileProvider 路径时无法分享该文件
            }
        }
        return uris;
    }

    /**
     * 有目标包名时直接打开，否则弹出系统选择
     */
    private boolean open(Intent intent) {
        try {
            // An intent already aimed at a package or component opens directly; otherwise it is
            // wrapped in a chooser.
            Intent launch = intent.getPackage() == null && intent.getComponent() == null ? Intent.createChooser(intent, "分享到") : intent;
            // Needed when context is not an Activity, since starting an activity from another
            // context requires a new task.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public interface ShareLister {
        void success();

        void fail();
    }
}
