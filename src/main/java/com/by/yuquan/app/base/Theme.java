/*
 * Static helper that paints a view's background in the configured theme color as a rounded
 * rectangle.
 */
package com.by.yuquan.app.base;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;

/**
 * 配置的主题色（启动时读到的 theme 配置里的 color）
 */
public class Theme {

    /**
     * 把主题色做成圆角为 radiusDp 的背景，没有配置主题色时不改
     */
    public static void setThemeColor(View view, int radiusDp) {
        // THEME may be null before the configuration loads. A missing map or a missing "color" key
        // leaves the background untouched.
        Object color = AppApplication.THEME == null ? null : AppApplication.THEME.get("color");
        if (color == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        // The value is turned into a string first, so a stored string or a number both go through
        // ColorUtil's parser.
        background.setColor(ColorUtil.formtColor(String.valueOf(color)));
        background.setCornerRadius(ScreenTools.instance(view.getContext()).dip2px(radiusDp));
        view.setBackground(background);
    }
}
