package com.uzmap.pkg.debugtools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * address of the Studio server the WiFi sync connects to, kept in the app's preferences
 */
public final class ServerConfig {

    private final SharedPreferences prefs;

    private ServerConfig(Context context) {
        prefs = context.getSharedPreferences("uz_wifi_sync", Context.MODE_PRIVATE);
    }

    public static ServerConfig get(Context context) {
        return new ServerConfig(context);
    }

    public String getAddress() {
        return prefs.getString("address", null);
    }
}
