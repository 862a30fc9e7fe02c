// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.UZCoreUtil, which no registry serves: dip to pixels,
// network state, the device id and the soft keyboard, from the framework.
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UZCoreUtil {

    public static int dipToPix(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean networkEnable() {
        ConnectivityManager cm = (ConnectivityManager) AppRuntime.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(AppRuntime.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
