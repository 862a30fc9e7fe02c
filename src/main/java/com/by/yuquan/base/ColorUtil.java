/*
 * Parses colour text to an ARGB int, returning transparent on any parse failure, including null
 * input.
 */
package com.by.yuquan.base;

import android.graphics.Color;

/**
 * 颜色文本（#RGB、#RRGGBB、#AARRGGBB、rgb()/rgba()）转颜色值，无法识别时为透明
 */
public class ColorUtil {

    public static int formtColor(String color) {
        try {
            String c = color.trim();
            if (c.startsWith("rgb")) {
                String[] parts = c.substring(c.indexOf('(') + 1, c.indexOf(')')).split(",");
                // The rgba alpha runs from 0 to 1 and is scaled to 0–255, so 0.5 gives 128
                // (Math.round(127.5)).
                int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
            }
            if (c.length() == 4 && c.charAt(0) == '#') {
                // Short hex is expanded by doubling each digit, so #f80 becomes #ff8800, which
                // parseColor accepts.
                c = "#" + c.charAt(1) + c.charAt(1) + c.charAt(2) + c.charAt(2) + c.charAt(3) + c.charAt(3);
            }
            return Color.parseColor(c);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }
}
