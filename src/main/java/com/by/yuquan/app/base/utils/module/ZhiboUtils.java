/*
 * Opens the live activity by looking its class up by name at runtime, so the app builds and runs
 * without the live module. Both entry points open the same activity, and the host entry adds uid
 * and livehost extras.
 */
package com.by.yuquan.app.base.utils.module;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.by.yuquan.base.UserInfoUtils;

/*直播模块为可选模块，通过反射打开：直播中心（/zhibo），主播自己的直播主页（/livehost）；未添加时返回 false*/
public class ZhiboUtils {
    final static String TAG = "zhibo";

    public static boolean startZhiBoActivity(Context context) {
        return start(context, new Intent());
    }

    public static boolean startLiveActivity(Context context) {
        Intent intent = new Intent();
        intent.putExtra("uid", UserInfoUtils.getInstance(context).getUid());
        intent.putExtra("livehost", true);
        return start(context, intent);
    }

    private static boolean start(Context context, Intent intent) {
        try {
            // Class.forName throws when the module is absent; that exception, or one from
            // startActivity, is caught and reported as false.
            intent.setClass(context, Class.forName("com.by.live.bylivesdk.activity.CustomLiveCenterActivity"));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "=========未添加直播模块===============");
            return false;
        }
    }
}
