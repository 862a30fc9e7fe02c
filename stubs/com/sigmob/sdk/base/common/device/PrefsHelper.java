// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the preferences file it keeps its own values in.
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("sigmob_sdk", Context.MODE_PRIVATE);
    }
}
