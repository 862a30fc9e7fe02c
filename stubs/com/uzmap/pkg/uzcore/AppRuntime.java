// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.AppRuntime, which no registry serves: holds the
// application context the engine starts with (the host sets it).
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class AppRuntime {

    private static final AppRuntime instance = new AppRuntime();
    private Context context;

    public static AppRuntime getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
