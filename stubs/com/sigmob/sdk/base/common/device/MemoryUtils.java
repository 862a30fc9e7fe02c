// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its storage figures: the total and free space of the app's data
// partition, in MB.
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.os.StatFs;

public class MemoryUtils {

    public static int getTotalStorage(Context context) {
        StatFs statFs = new StatFs(context.getFilesDir().getAbsolutePath());
        return (int) (statFs.getTotalBytes() / (1024 * 1024));
    }

    public static int getFreeStorage(Context context) {
        StatFs statFs = new StatFs(context.getFilesDir().getAbsolutePath());
        return (int) (statFs.getAvailableBytes() / (1024 * 1024));
    }
}
