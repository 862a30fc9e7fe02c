/*
 * Turns a script's ModuleParams into MenuData and MenuStyle and makes the rounded, solid-colour
 * backgrounds for the menu. Style values that are missing or cannot be read keep MenuStyle's
 * initial field values.
 */
package com.uzmap.pkg.shadow.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.uzmap.pkg.uzcore.uzmodule.ModuleParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * builds the bottom menu's data and style from a script's parameters: {title, header, message, items: [...],
 * style: {textSize, textColor, titleTextSize, titleTextColor, strokeColor}}, colours as "#rrggbb"
 */
final class MenuFactory {

    static MenuData createData(ModuleParams obj) {
        MenuData data = new MenuData();
        data.title = obj.optString("title");
        data.header = obj.optString("header");
        data.message = obj.optString("message");
        JSONArray items = obj.optJSONArray("items");
        // The null check in the loop condition covers a missing items array and leaves the list
        // empty; each entry is read with optString.
        for (int i = 0; items != null && i < items.length(); i++) {
            data.items.add(items.optString(i));
        }
        return data;
    }

    static MenuStyle createStyle(ModuleParams obj) {
        MenuStyle style = new MenuStyle();
        JSONObject json = obj.optJSONObject("style");
        if (json == null) {
            return style;
        }
        // optDouble falls back to the current field value, so a missing or non-numeric textSize
        // keeps the default.
        style.textSize = (float) json.optDouble("textSize", style.textSize);
        style.titleTextSize = (float) json.optDouble("titleTextSize", style.titleTextSize);
        style.textColor = color(json.optString("textColor"), style.textColor);
        style.titleTextColor = color(json.optString("titleTextColor"), style.titleTextColor);
        style.strokeColor = color(json.optString("strokeColor"), style.strokeColor);
        return style;
    }

    private static int color(String value, int fallback) {
        // optString returns "" for a missing key, so an absent colour keeps the fallback. An
        // unparsable string such as "red1" makes parseColor throw, and the catch also keeps the
        // fallback.
        if (value.length() == 0) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    static Drawable createBackground(float radius, int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setColor(color);
        return bg;
    }
}
