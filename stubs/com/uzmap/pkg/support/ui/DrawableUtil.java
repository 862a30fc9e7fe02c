// Stand-in for the APICloud engine's com.uzmap.pkg.support.ui.DrawableUtil, which no registry serves.
package com.uzmap.pkg.support.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableUtil {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
