package com.uzmap.pkg.shadow.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.uzmap.pkg.ui.graphics.DrawableUtil;
import com.uzmap.pkg.uzcore.UZCoreUtil;

/**
 * a text row of the bottom menu on a rounded white background; the menu's items and cancel button are titles too
 */
public class TitleView extends TextView {

    public static int cornerRadius = UZCoreUtil.dipToPix(6);

    /** corners: top left, top right, bottom right, bottom left */
    protected boolean[] rounded = {true, true, true, true};
    /** a header row takes the title's colour */
    protected boolean header;

    public TitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = UZCoreUtil.dipToPix(12);
        setPadding(pad, pad, pad, pad);
        DrawableUtil.setBackground(this, MenuFactory.createBackground(cornerRadius, Color.WHITE));
    }

    public void setTextStyle(float size, int color) {
        setTextSize(size);
        if (!header) {
            setTextColor(color);
        }
    }

    /** title colour for a header row; stroke colour for the border, also the pressed background */
    public void setColors(int titleColor, int strokeColor) {
        if (header) {
            setTextColor(titleColor);
        }
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, background(strokeColor, strokeColor));
        bg.addState(new int[]{}, background(Color.WHITE, strokeColor));
        DrawableUtil.setBackground(this, bg);
    }

    private GradientDrawable background(int color, int strokeColor) {
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = radii[i * 2 + 1] = rounded[i] ? cornerRadius : 0;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadii(radii);
        bg.setColor(color);
        bg.setStroke(1, strokeColor);
        return bg;
    }
}
