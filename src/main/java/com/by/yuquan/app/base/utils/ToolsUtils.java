/*
 * Checks whether the WeChat client is present and serves an ad image from a local cache folder. On
 * a cache miss it downloads the image on a background thread using DownloadFile, which it gets by
 * extending Tools.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xu.my_library.Tools;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ToolsUtils extends Tools {
    //判断微信客户端是否安装
    public static boolean isWxAppInstalledAndSupported(Context context) {
        // The SDK check runs first. Only when it reports the app as not installed does the code
        // scan every installed package for the exact name com.tencent.mm. A null package list
        // counts as not installed.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppApplication.WX_APP_ID);
        if (!api.isWXAppInstalled()) {//SDK判断未安装时，再从已安装应用列表中查找微信包名
            List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
            if (packs != null) {
                String str;
                for (int i = 0; i < packs.size(); ++i) {
                    PackageInfo p = packs.get(i);
                    str = p.packageName;
                    if (str.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public static File getAdFileFromNet(Context context,final String bitmapUrl)  throws IOException {
        String path = Environment.getExternalStorageDirectory()+"/uquan";

        File folder = new File(path);
        if(!folder.exists()){
            folder.mkdir();
        }
        final String filePath = path + bitmapUrl.substring(bitmapUrl.lastIndexOf("/"),bitmapUrl.length());
        File file = new File(filePath);
        if(file.exists()){
            // Only a cache hit records the URL under AD_IMG, so that key is set only after the
            // image is already on disk.
            SharedPreferencesUtils.put(context,"AD_IMG",bitmapUrl);
            return file;
        }else{
            new Thread(new Runnable(){
                @Override
                public void run() {
                    DownloadFile(bitmapUrl,filePath);
                };
            }).start();
        }
        return null;//因为需要下载所以第一次调用为null，下载完成之后可以获取到
    }
}
