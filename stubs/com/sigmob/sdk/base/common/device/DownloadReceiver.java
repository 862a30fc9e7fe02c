// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the receiver DeviceInfo registers for
// ad app downloads finishing. What the SDK then does for its ads is not rebuilt: the news is logged.
package com.sigmob.sdk.base.common.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sigmob.sdk.base.common.logging.SigmobLog;

public class DownloadReceiver extends BroadcastReceiver {

    public DownloadReceiver(DeviceInfo deviceInfo) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SigmobLog.debug(getClass().getSimpleName() + " " + intent.getAction());
    }
}
