/*
 * Holds one permission request built through Builder: the activity, the request code, the
 * permissions, the rationale message and whether the dialog can be cancelled.
 * Host.requestWithRationale shows a ThemedDialog. Confirming passes the permissions to
 * ActivityCompat.requestPermissions, while the negative button or a cancel reports every
 * permission as denied straight to PermissionManager.onRequestPermissionsResult, so the caller
 * gets an answer on each path. The title and button texts are fixed strings.
 */
package com.uzmap.pkg.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.uzmap.pkg.dialog.ThemedDialog;

import java.util.Arrays;

/**
 * a request that first tells the user why (a ThemedDialog with the message), then asks the system; the answer
 * comes to the activity's onRequestPermissionsResult, which hands it to PermissionManager
 */
public class PermissionRequest {

    private final Host host;
    private final int requestCode;
    private final String[] permissions;
    private final String message;

    private PermissionRequest(Builder builder) {
        // Host takes the builder's cancelable flag, which later decides whether the rationale
        // dialog can be cancelled.
        host = new Host(builder.activity, builder.cancelable);
        requestCode = builder.requestCode;
        permissions = builder.permissions;
        message = builder.message;
    }

    public Host getHost() {
        return host;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getTitle() {
        return "提示";
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveText() {
        return "确定";
    }

    public String getNegativeText() {
        return "取消";
    }

    public static class Builder {

        private final Activity activity;
        private final int requestCode;
        private final String[] permissions;
        private String message;
        /**
         * cancelable stays false unless setCancelable is called, and message stays null unless
         * setMessage is called.
         */
        private boolean cancelable;

        public Builder(Activity activity, int requestCode, String... permissions) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }

    /** the activity that asks, and receives the answer */
    public static class Host {

        private final Activity activity;
        private final boolean cancelable;

        Host(Activity activity, boolean cancelable) {
            this.activity = activity;
            this.cancelable = cancelable;
        }

        public Context getContext() {
            return activity;
        }

        public Object getTarget() {
            return activity;
        }

        /**
         * requestCode and permissions are final so that the anonymous listeners below can use
         * them.
         */
        public void requestWithRationale(String title, String message, String positiveText, final int requestCode,
                String negativeText, final String[] permissions) {
            ThemedDialog dialog = new ThemedDialog.Builder(activity, null)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The system's answer for this requestCode arrives later through the
                            // activity, not through this listener.
                            ActivityCompat.requestPermissions(activity, permissions, requestCode);
                        }
                    })
                    .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Builds an array as long as permissions and fills it with
                            // PERMISSION_DENIED. For example, two permissions give {-1, -1}, so
                            // the manager receives the same shape as a real system answer.
                            int[] denied = new int[permissions.length];
                            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                            PermissionManager.onRequestPermissionsResult(requestCode, permissions, denied, activity);
                        }
                    })
                    .create();
            // A cancel, allowed when cancelable is true, is answered the same way as the negative
            // button, so a dismissed dialog never leaves the request waiting.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    int[] denied = new int[permissions.length];
                    Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                    PermissionManager.onRequestPermissionsResult(requestCode, permissions, denied, activity);
                }
            });
            dialog.show();
        }
    }
}
