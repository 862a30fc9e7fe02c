// Stand-in for the APICloud engine's com.uzmap.pkg.common.permission.helper.PermissionBridge, which no registry
// serves: turns the system's answer into a PermissionResult; a requested permission the answer leaves out (the
// system sends empty arrays when the request was broken off) counts as denied.
package com.uzmap.pkg.common.permission.helper;

import android.content.pm.PackageManager;

import com.uzmap.pkg.permission.PermissionResult;

import java.util.List;

public class PermissionBridge {

    public static String[] toArray(List<String> permissions) {
        return permissions != null ? permissions.toArray(new String[0]) : new String[0];
    }

    public static PermissionResult buildResult(int requestCode, String[] permissions, int[] grantResults,
            List<String> requested) {
        PermissionResult result = new PermissionResult(requestCode);
        for (int i = 0; i < permissions.length; i++) {
            result.add(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        if (requested != null) {
            for (String perm : requested) {
                if (!result.contains(perm)) {
                    result.add(perm, false);
                }
            }
        }
        return result;
    }
}
