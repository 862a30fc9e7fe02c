// Stand-in for the fenneLin ad manager (com.fenneLin), whose own code beyond the first commit no registry serves:
// its app config, holding the host's context and the preferences AppStorage keeps its values in. The host calls init.
package com.fenneLin.app;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
    private static Context context;

    public static void init(Context context) {
        AppConfig.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getPreferences() {
        return context.getSharedPreferences("fennelin_config", Context.MODE_PRIVATE);
    }
}
