/*
 * Static helpers that read app, device and system state. Package version, name and label come from
 * PackageManager; subscriber id, device id and line number come from TelephonyManager; tasks,
 * processes and memory come from ActivityManager; brand, model and release come from Build. The
 * package and telephony getters catch failures and return a fallback (1, "1.0", null or "")
 * instead of throwing. getIMEI also records its result in the static IEMI field. setTopApp calls
 * isRunningForeground first and only searches the task list when the app is not already in front.
 */
package com.by.yuquan.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

/**
 * 工具类
 *
 */
public class AppUtils {
    /**
     * Holds the last value getIMEI produced on its normal path. It stays "" until getIMEI has run.
     */
    public static String IEMI = "";
    /**
     * Fixed string returned by getAppVersion. It is independent of the manifest versionCode read
     * by getVersionCode.
     */
    private static String appVersion = "369";//版本号

    public static String getAppVersion() {
        return appVersion;
    }



    /**
     * 获取版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Stays 1 only when the package lookup throws NameNotFoundException.
        int versionCode = 1;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 版本名称
     *
     * @param context
     * @return
     */
    public static String getVerName(Context context) {
        // Kept as "1.0" only when the lookup throws.
        String verName = "1.0";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 应用名称
     *
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // labelRes is 0 when the label is a literal string rather than a resource.
            // getString(0) then throws, and the catch returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取IMSI
     *
     * @param context
     * @return
     */
    public static String getIMSI(Context context) {
        String imsi = "";
        try {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telMgr.getSubscriberId();
            // Both a null subscriber id and any exception leave the result as "", so callers never
            // get null.
            if (imsi == null) {
                imsi = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }

    /***
     * 获取IMEI，取不到时使用ANDROID_ID
     *
     * @param context
     * @return IMEI number
     */
    @SuppressLint("MissingPermission")
    public final static String getIMEI(Context context) {
        String iemi = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // getDeviceId may return null or throw, for example without the phone-state
                // permission. Both cases fall back to ANDROID_ID, and if that read also throws the
                // result is "".
                iemi = tm.getDeviceId();
                if (iemi == null) {
                    iemi = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                try {
                    iemi = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } catch (Exception ex) {
                    iemi = "";
                }

            }
            // IEMI is only updated here. The outer catch returns "" without touching it.
            IEMI = iemi;
            return iemi;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }




    /**
     * 获取当前最顶端Activity
     */
    @SuppressLint("NewApi")
    public static String getTopActivity(Activity act) {
        ActivityManager activityManager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, which is the most recent one.
        List< ActivityManager.RunningTaskInfo > runningTaskInfos = activityManager.getRunningTasks ( 1 ) ;

        // There's only one task at a time
        if( runningTaskInfos != null ) {
            // return only class name
            return runningTaskInfos.get( 0 ).topActivity.getClassName () ;
        } else {
            return "" ;
        }
    }


    /**
     * 获取手机品牌
     */

    public static String getDeviceBrand() {
        return Build.BRAND;
    }


    /**
     * 获取手机型号
     */
    public static String getMobileModel() {
        // Brand and model are joined with no separator, e.g. brand "abc" and model "X1" give
        // "abcX1".
        return Build.BRAND + Build.MODEL;
    }

    /**
     * 获取手机号
     */
    @SuppressLint("MissingPermission")
    public static String getUserPhone(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String szPhone = "";
        try {
            // An exception such as a missing permission leaves szPhone as "". A null return is
            // passed through, because TextUtils.isEmpty below treats it as empty.
            szPhone = tm.getLine1Number();
        } catch (Exception e) {
        }


        if (!TextUtils.isEmpty(szPhone)) {
            try {
                // 去掉国家区号前缀
                if (szPhone.length() > 11) {
                    // Numbers longer than 11 characters lose their first three, e.g.
                    // "+8612345678901" (14 characters) becomes "12345678901". Shorter numbers are
                    // returned unchanged.
                    szPhone = szPhone.substring(3, szPhone.length());
                }
            } catch (Exception e) {
            }

        }
        return szPhone;

    }


    /**
     * 获取安卓版本号
     */
    public static String getSystemVersion() {

        String release = android.os.Build.VERSION.RELEASE;
        return release;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void setTopApp(Context context) {

        // Returns early when the app already has a foreground process, so the task search only
        // runs from the background.
        if (isRunningForeground(context)) {
            return;
        }
        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task(任务)
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
        // Scans up to 100 running tasks and moves the first one whose top activity belongs to this
        // package to the front; break stops after that first match.
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            //找到本应用的 task，并将它切换到前台
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName()) ) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }

    /**
     * 判断app处于前台还是后台
     * @return
     */

    public static boolean isRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();

        // Returns true only for a process at IMPORTANCE_FOREGROUND whose name equals this app's
        // process name. A foreground process with any other name does not count.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取当前可用内存大小
     *
     * @param context
     * @return 当前可用内存
     */
    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // 将获取的内存大小规格化

        Log.i("AppUtils", "可用内存---->>>" + mi.availMem / (1024 * 1024));


        // availMem is in bytes; dividing by 1024*1024 truncates to whole megabytes, e.g.
        // 1,572,864,000 bytes gives 1500.
        return mi.availMem / (1024 * 1024);
    }



    // 打开系统键盘
    public static  void OpenKeyboard(final View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The view's context is cast to Activity, so the view must belong to an Activity, or a
        // ClassCastException follows. The soft-input mode then asks the window to show the
        // keyboard.
        Activity   mMyActivity=(Activity)view.getContext();
        mMyActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 设置显示InputMethodManager
    }
    public interface   CheckIsUpdatedHtmlLister{
       void updated(boolean isUpdated);
    }

}
