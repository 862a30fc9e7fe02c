// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.external.LayoutHelper, which no registry serves:
// layout params of the framework's layouts, and a view's layer type (its "view mode").
package com.uzmap.pkg.uzcore.external;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutHelper {

    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static ViewGroup.LayoutParams layoutParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams linearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static RelativeLayout.LayoutParams relativeParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    /** mode: View.LAYER_TYPE_NONE (0), LAYER_TYPE_SOFTWARE (1) or LAYER_TYPE_HARDWARE (2) */
    public static void applyViewMode(View view, int mode) {
        view.setLayerType(mode, null);
    }
}
