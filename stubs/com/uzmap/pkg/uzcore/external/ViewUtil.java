// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.external.ViewUtil, which no registry serves:
// layout params of the framework's layouts, and a dialog window set up for its animations.
package com.uzmap.pkg.uzcore.external;

import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ViewUtil {

    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static final int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static ViewGroup.LayoutParams layoutParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams linearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static RelativeLayout.LayoutParams relativeParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    public static void setupWindow(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
