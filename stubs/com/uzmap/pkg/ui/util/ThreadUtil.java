// Stand-in for the APICloud engine's com.uzmap.pkg.ui.util.ThreadUtil, which no registry serves: posts to the main thread.
package com.uzmap.pkg.ui.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
