/*
 * Static helpers that show a short Toast at the default position, at a given Gravity, or centred
 * with a chosen duration.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 指定位置（Gravity）显示的短提示
     */
    public static void show(Context context, String msg, int gravity) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero x and y offsets place the toast exactly at the gravity edge or at the centre.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 屏幕中间显示的短提示
     */
    public static void showCenter(Context context, String msg) {
        // Delegates so every centred toast goes through the same setGravity path.
        showCenter(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 屏幕中间显示的提示，duration 为 Toast 的时长
     */
    public static void showCenter(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
