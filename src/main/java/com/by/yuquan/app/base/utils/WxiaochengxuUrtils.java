/*
 * Opens a WeChat mini program page through the shared IWXAPI held by ShareUtils, after checking
 * that WeChat is installed.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;

import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 打开微信小程序
 */
public class WxiaochengxuUrtils {

    /**
     * @param userName 小程序原始 id
     * @param path     小程序内的页面路径，空时打开首页
     */
    public static void startWx(Context context, String userName, String path) {
        // Reuses the IWXAPI from ShareUtils rather than creating and registering one here.
        IWXAPI api = ShareUtils.getInstance(context).getWxapi();
        if (!api.isWXAppInstalled()) {
            ToastUtils.showCenter(context, "未安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always targets the released version of the mini program, not a trial or development
        // build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
