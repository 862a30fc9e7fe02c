/*
 * Overrides the parent share manager's image sharing. A request with exactly one image and package
 * "wchat" goes through ShareUtils, and every other request goes to the parent implementation.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;

import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.xu.my_library.ShareManager;

import java.util.ArrayList;

/**
 * 图片分享：单张图片发给微信好友/朋友圈时走微信 SDK，其余交给系统分享
 */
public class ShareManagerUtils extends ShareManager {

    public ShareManagerUtils(Context context) {
        super(context);
    }

    @Override
    public void setShareImage(int type, ArrayList<String> images, String text, String pkg, ShareLister lister) {
        // A null list, more than one image, or any other package string falls through to super.
        if ("wchat".equals(pkg) && images != null && images.size() == 1) {
            // The same text fills both string parameters of shareImageToWx.
            ShareUtils.getInstance(context).shareImageToWx(images.get(0), text, text, type, lister);
        } else {
            super.setShareImage(type, images, text, pkg, lister);
        }
    }
}
