// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves: the statistics service. There is no
// statistics server here, so no activity is counted or reported.
package com.tencent.stat;

import android.app.Application;

public class StatService {
    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
