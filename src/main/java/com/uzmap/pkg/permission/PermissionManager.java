/*
 * Runtime permission checks and requests, with results delivered either to a pending request
 * object or to callback receivers. A caller registers a PendingRequest, and the request goes to
 * the system, or straight to onRequestPermissionsResult if everything is already granted.
 * onRequestPermissionsResult then builds a PermissionResult; if anything is still denied, it opens
 * the app settings screen, and onActivityResult rechecks each entry before delivering. Without a
 * pending request, the result is split into granted and denied lists for PermissionCallback
 * receivers and @PermissionFallback methods. The pending request lives in a lazily created
 * singleton, so a newer request replaces an older one.
 */
package com.uzmap.pkg.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.uzmap.pkg.common.permission.helper.PermissionBridge;
import com.uzmap.pkg.common.permission.helper.PermissionDelegate;
import com.uzmap.pkg.common.permission.helper.SettingsIntent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * android m权限管理
 */
public class PermissionManager {

    /**
     * Lazily created by getInstance; it holds the single pending request shared by all static
     * entry points.
     */
    private static PermissionManager instance;
    private PendingRequest pendingRequest;

    private PermissionManager() {

    }

    private static PermissionManager getInstance() {
        synchronized (PermissionManager.class) {
            if (null == instance) {
                instance = new PermissionManager();
            }
        }
        return instance;
    }

    /**
     * On a device or target SDK below 23, every entry is reported as granted. The
     * pseudo-permission "OP_POST_NOTIFICATION" is answered by NotificationOp instead of the
     * package manager. The result is built with request code 0.
     */
    public static PermissionResult checkSelfPermissions(Context context, List<String> permissions) {
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        if (permissions == null || permissions.size() < 1) {
            throw new IllegalArgumentException("Can't check permissions for none perms");
        }

        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        String[] reqPerms = PermissionParser.toArray(permissions);
        int[] results = new int[reqPerms.length];

        for (int i = 0; i < reqPerms.length; i++) {
            String perm = reqPerms[i];
            if (targetSdkVersion < 23 || Build.VERSION.SDK_INT < 23) {
                results[i] = PackageManager.PERMISSION_GRANTED;
                continue;
            }
            if (perm.equals("OP_POST_NOTIFICATION")) {
                results[i] = NotificationOp.isAllowed(context) ? PackageManager.PERMISSION_GRANTED :
                        PackageManager.PERMISSION_DENIED;
            } else {
                results[i] = ContextCompat.checkSelfPermission(context, perm);
            }
        }

        return PermissionBridge.buildResult(
                0, reqPerms, results, permissions);
    }

    public static String joinPermissionList(List<String> permissionList) {
        return joinPermissions(PermissionBridge.toArray(permissionList));
    }

    public static String joinPermissions(String... permissions) {
        return PermissionJoiner.join(permissions);
    }

    public static List<String> parsePermissions(String permissionStr) {
        PermissionParser parser = PermissionParser.parse(permissionStr);
        return parser != null ? parser.getPermissions() : null;
    }

    /**
     * Runs after returning from the settings screen, re-reading each entry's granted flag from the
     * current state. The needs-settings flag is cleared only when every entry is now granted.
     * Either way, the result is delivered and the pending request dropped.
     */
    public static void onActivityResult(int requestCode, Intent data) {
        PendingRequest pendingRequest = getInstance().pendingRequest;
        if (pendingRequest != null) {
            PermissionResult result = pendingRequest.getResult();
            Activity activity = pendingRequest.getActivity();
            boolean needSettings = true;
            for (PermissionResult.Entry entry : result.getEntries()) {
                entry.granted = hasPermissions(activity, new String[] { entry.permission });
                if (!entry.granted) {
                    needSettings = false;
                }
            }
            if (needSettings) {
                result.setNeedsSettings(false);
            }
            pendingRequest.deliverResult(result.requestCode, result);
            getInstance().setPendingRequest(null);
        }
    }

    public static void requestPermissions(final int requestCode, List<String> permissionList, final PendingRequest pendingRequest) {
        requestPermissions(requestCode, PermissionBridge.toArray(permissionList), pendingRequest);
    }

    public static void requestPermissions(final int requestCode, String[] permissions, final PendingRequest pendingRequest) {
        // The pending request is stored first because the already-granted path calls
        // onRequestPermissionsResult synchronously, and that method reads it. For example, if all
        // permissions are held, requestFallback reports them granted, hasPermissions is true, and
        // the result is delivered at once and the pending request cleared.
        getInstance().setPendingRequest(pendingRequest);
        if (hasPermissions(pendingRequest.getActivity(), permissions)) {
            requestFallback(pendingRequest, requestCode, permissions);
        } else {
            PermissionDelegate.forContext(pendingRequest.getActivity()).requestSystem(requestCode, permissions);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        PendingRequest pendingRequest = getInstance().pendingRequest;
        if (pendingRequest != null) {
            PermissionResult result = PermissionBridge.buildResult(requestCode, permissions,
                    grantResults, pendingRequest.getPermissions());
            Activity activity = pendingRequest.getActivity();
            // Any permission still missing sends the user to the app settings screen. The pending
            // request stays set so that onActivityResult can finish it.
            boolean needsSettings = !hasPermissions(activity, result.getPermissionNames());
            if (needsSettings) {
                result.setNeedsSettings(needsSettings);
                pendingRequest.requestSettings(result);
                // request code of the app settings screen
                activity.startActivityForResult(SettingsIntent.create(activity), 16061);
            } else {
                pendingRequest.deliverResult(requestCode, result);
                getInstance().setPendingRequest(null);
            }
            return;
        }

        // Receiver path, used only when no pending request exists.
        List<String> pgs = new ArrayList<>();
        List<String> pds = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                pgs.add(perm);
            } else {
                pds.add(perm);
            }
        }

        for (Object object : receivers) {
            if (object instanceof PermissionCallback) {
                if (!pgs.isEmpty()) {
                    ((PermissionCallback) object).onPermissionsGranted(requestCode, pgs);
                }
                if (!pds.isEmpty()) {
                    ((PermissionCallback) object).onPermissionsDenied(requestCode, pds);
                }
            }
        }

        // Fallback methods run only when every permission was granted. The condition doesn't
        // change inside the loop, so either all receivers get them or none do.
        for (Object object : receivers) {
            if (pgs.isEmpty() || !pds.isEmpty()) {
                break;
            }
            runDefaultMethods(object, requestCode);
        }
    }

    public static void requestPermissionsWithRationale(Activity activity, String reqMessage, int requestCode, List<String> permissionList) {
        if (permissionList == null || permissionList.size() < 1) {
            throw new IllegalArgumentException("Can't check permissions for none perms");
        }

        PermissionRequest request = new PermissionRequest.Builder(activity, requestCode, PermissionBridge.toArray(permissionList))
                .setMessage(reqMessage)
                .setCancelable(true)
                .build();

        requestPermissions(request);
    }

    /**
     * Uses the same split as the pending-request variant: if everything is already granted, it
     * goes straight to the fallback path; otherwise the host shows its rationale dialog before
     * asking.
     */
    public static void requestPermissions(PermissionRequest request) {
        if (hasPermissions(request.getHost().getContext(), request.getPermissions())) {
            requestFallback(request.getHost().getTarget(), request.getRequestCode(), request.getPermissions());
        } else {
            request.getHost().requestWithRationale(request.getTitle(), request.getMessage(), request.getPositiveText(),
                    request.getRequestCode(), request.getNegativeText(), request.getPermissions());
        }
    }

    private static void runDefaultMethods(Object object, int requestCode) {
        Class clazz = object.getClass();
        if (isHasViewsInstance(object)) {
            clazz = clazz.getSuperclass();
        }
        while (clazz != null) {
            for (Method method : clazz.getDeclaredMethods()) {
                PermissionFallback ann = method.getAnnotation(PermissionFallback.class);
                if (ann == null || ann.requestCode() != requestCode) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length > 0) {
                    throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                }
                try {
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    method.invoke(object);
                } catch (IllegalAccessException e) {
                    Log.e("ldx", "runDefaultMethod:IllegalAccessException", e);
                } catch (InvocationTargetException e) {
                    Log.e("ldx", "runDefaultMethod:InvocationTargetException", e);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    /**
     * Simulates a system answer in which every permission is granted; 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    private static void requestFallback(Object object, int requestCode, String[] permissions) {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = 0;
        }
        onRequestPermissionsResult(requestCode, permissions,
                grantResults, object);
    }

    public static boolean hasPermissions(Activity activity, List<String> permissionList) {
        return PermissionDelegate.forContext(activity).hasAll(permissionList);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermissions(context, new String[] {Manifest.permission.READ_PHONE_STATE});
    }

    /**
     * Always true below SDK 23, on either the device or the target. Otherwise each permission must
     * be granted. "OP_POST_NOTIFICATION" passes when notifications are allowed; if they are not,
     * it falls through to a normal permission check. Any denied entry returns false at once.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        if (permissions == null || permissions.length < 1) {
            throw new IllegalArgumentException("Can't check permissions for none perms");
        }

        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if (targetSdkVersion < 23 || Build.VERSION.SDK_INT < 23) {
            return true;
        }

        for (String perm : permissions) {
            if (perm.equals("OP_POST_NOTIFICATION") && NotificationOp.isAllowed(context)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            return false;
        }

        return true;
    }

    /**
     * Detects AndroidAnnotations generated subclasses: the simple class name ends with "_"
     * and the object implements HasViews.
     */
    private static boolean isHasViewsInstance(Object object) {
        if (!object.getClass().getSimpleName().endsWith("_")) {
            return false;
        }
        try {
            Class<?> clazz = Class.forName("org.androidannotations.api.view.HasViews");
            return clazz.isInstance(object);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Replaces any earlier pending request; passing null clears it.
     */
    public void setPendingRequest(PendingRequest request) {
        pendingRequest = request;
    }
}
