// Stand-in for the APICloud engine's com.uzmap.pkg.common.permission.helper.PermissionDelegate, which no registry
// serves: checks and asks the system for permissions through the support library.
package com.uzmap.pkg.common.permission.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class PermissionDelegate {

    private final Activity activity;

    private PermissionDelegate(Activity activity) {
        this.activity = activity;
    }

    public static PermissionDelegate forContext(Activity activity) {
        return new PermissionDelegate(activity);
    }

    public boolean hasAll(List<String> permissions) {
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestSystem(int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
