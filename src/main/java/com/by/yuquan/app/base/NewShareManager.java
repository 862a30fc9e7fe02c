/*
 * ShareManager subclass that adds two QQ-zone-named entry points. Both pass their arguments
 * unchanged to the inherited setShareImage and setShareUrl.
 */
package com.by.yuquan.app.base;

import android.content.Context;

import com.xu.my_library.ShareManager;

import java.util.ArrayList;

/**
 * 经 QQ 分享到 QQ 空间：图片或链接交给 QQ 的分享页，由用户在 QQ 里选择发表到空间
 */
public class NewShareManager extends ShareManager {

    public NewShareManager(Context context) {
        super(context);
    }

    public void setShareImageToQQzoneByQQ(int type, ArrayList<String> images, String text, String pkg, ShareLister lister) {
        setShareImage(type, images, text, pkg, lister);
    }

    public void setShareUrlToQQzoneByQQ(int type, String url, String title, String description, String pkg) {
        setShareUrl(type, url, title, description, pkg);
    }
}
