/*
 * Listener told which permissions of a request code were granted and which were denied.
 */
package com.uzmap.pkg.permission;

import java.util.List;

public interface PermissionCallback {

    void onPermissionsGranted(int requestCode, List<String> permissions);

    void onPermissionsDenied(int requestCode, List<String> permissions);
}
