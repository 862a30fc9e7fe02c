// Stand-in for the APICloud engine's com.uzmap.pkg.common.permission.helper.SettingsIntent, which no registry
// serves: the intent of the app's own settings screen.
package com.uzmap.pkg.common.permission.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsIntent {

    public static Intent create(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
