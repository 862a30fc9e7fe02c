/*
 * A shared singleton for screen metrics. Each instance call rebinds it to the application context,
 * or to the given context when that is null. Every method reads the current DisplayMetrics.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class ScreenTools {

    private static ScreenTools screenTools;
    private Context context;

    public static ScreenTools instance(Context context) {
        if (screenTools == null) {
            screenTools = new ScreenTools();
        }
        Context app = context.getApplicationContext();
        screenTools.context = app != null ? app : context;
        return screenTools;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int dip2px(float dip) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dip * metrics().density + 0.5f);
    }

    public int px2dip(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int getStatusBarHeight() {
        // Looks up the system status bar dimension by name and returns 0 when that resource does
        // not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
