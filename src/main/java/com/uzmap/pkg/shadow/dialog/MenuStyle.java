package com.uzmap.pkg.shadow.dialog;

import com.uzmap.pkg.uzcore.UZCoreUtil;

/**
 * text sizes (sp) and colours of the bottom menu
 */
public class MenuStyle {

    public static int padding = UZCoreUtil.dipToPix(8);
    public static int itemMargin = 1;

    public float textSize = 18;
    public int textColor = 0xff333333;
    public float titleTextSize = 14;
    public int titleTextColor = 0xff8f8f8f;
    public int strokeColor = 0xffdddddd;
}
