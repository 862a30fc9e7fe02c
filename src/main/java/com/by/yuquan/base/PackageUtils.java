/*
 * Checks whether an app is installed. checkHasApp maps a type code from 1 to 5 to a fixed package
 * name and calls checkPackage, which scans the installed package list for an exact name match. Any
 * other code, a null or empty name, or an exception during the scan gives false.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageUtils {
    /***
     *
     * 类型（1 淘宝  2京东   3拼多多  4天猫  5 唯品会）
     * @param context
     * @param types
     * @return
     */
    public static boolean checkHasApp(Context context, int types) {
        switch (types) {

            case 1:
                //淘宝
                return checkPackage(context, "com.taobao.taobao");
            case 2:
                //京东
                return checkPackage(context, "com.jingdong.app.mall");
            case 3:
                //拼多多
                return checkPackage(context, "com.xunmeng.pinduoduo");
            case 4:
                //天猫
                return checkPackage(context, "com.tmall.wireless");
            case 5:
                //唯品会
                return checkPackage(context, "com.achievo.vipshop");
        }

        return false;
    }


    /**
     * 检查指定包名的APP是否安装
     *
     * @param paramContext
     * @param targetPackage
     * @return
     */
    public static boolean checkPackage(Context paramContext, String targetPackage) {
        if ((targetPackage == null) || ("".equals(targetPackage)))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also lists packages that were removed but still keep a data
            // directory, so those count as installed. The full list is fetched and scanned on
            // every call.
            List<PackageInfo> installList = paramContext.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (int i = 0; i < installList.size(); i++) {
                if (targetPackage.equals(installList.get(i).packageName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
