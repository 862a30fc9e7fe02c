// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its logger, writing to the Android log.
package com.sigmob.sdk.base.common.logging;

import android.util.Log;

public class SigmobLog {
    private static final String TAG = "sigmob";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
