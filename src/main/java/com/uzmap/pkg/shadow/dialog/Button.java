/*
 * Menu row preset with the cancel text from UZStrings and drawn in fake bold, using TitleView's
 * row look.
 */
package com.uzmap.pkg.shadow.dialog;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZStrings;

/**
 * the bottom menu's cancel button
 */
public class Button extends TitleView {

    public Button(Context context) {
        super(context);
        setText(UZStrings.cancelText);
        getPaint().setFakeBoldText(true);
    }
}
