// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.external.ToastHelper, which no registry serves:
// a short toast on the engine's context.
package com.uzmap.pkg.uzcore.external;

import android.widget.Toast;

import com.uzmap.pkg.uzcore.AppRuntime;

public class ToastHelper {

    public static void show(String text) {
        Toast.makeText(AppRuntime.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
