// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: its start-up. No map is drawn here; the
// app only hands coordinates to an installed map app.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
