package com.uzmap.pkg.permission;

import android.app.Activity;

import java.util.List;

/**
 * a request waiting for the system's (or the settings screen's) answer; the caller hears it in deliverResult
 */
public abstract class PendingRequest {

    private final Activity activity;
    private final List<String> permissions;
    private PermissionResult result;

    public PendingRequest(Activity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public PermissionResult getResult() {
        return result;
    }

    /** the user is sent to the settings screen; the result is kept until he comes back */
    public void requestSettings(PermissionResult result) {
        this.result = result;
    }

    public abstract void deliverResult(int requestCode, PermissionResult result);
}
