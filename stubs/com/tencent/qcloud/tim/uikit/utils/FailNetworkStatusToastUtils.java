// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), Tencent's IM UI kit, which no registry serves: the IM module's
// toast for a failed backend answer: its message, or "check the network" when the network is down (code 400).
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;

public class FailNetworkStatusToastUtils {
    public static void failMessageToast(final Context context, HashMap result) {
        final String msg = "400".equals(String.valueOf(result.get("code"))) ? "网络异常，请检查网络连接" : String.valueOf(result.get("msg"));
        if (context == null || TextUtils.isEmpty(msg) || "null".equals(msg)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
