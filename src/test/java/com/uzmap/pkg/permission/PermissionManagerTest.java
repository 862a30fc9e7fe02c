/*
 * Tests PermissionManager's request path with the camera permission and request code 5; request
 * sends it through a PendingRequest whose deliverResult stores the answer in delivered. The first
 * test expects a permission already held to be answered at once, with no request reaching the
 * system. The second plays the system's denial through onRequestPermissionsResult and expects
 * PermissionManager to open the app's details settings for a result. It expects the answer only
 * after onActivityResult comes back.
 */
package com.uzmap.pkg.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and a delivered
     * that starts null.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] camera = {Manifest.permission.CAMERA};
    private PermissionResult delivered;

    private void request() {
        PermissionManager.requestPermissions(5, camera, new PendingRequest(activity, Arrays.asList(camera)) {
            @Override
            public void deliverResult(int requestCode, PermissionResult result) {
                delivered = result;
            }
        });
    }

    @Test
    public void aHeldPermissionIsAnsweredGrantedWithoutAskingTheSystem() {
        // Granting on the application's shadow makes the camera count as held before the request
        // is made.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(camera);
        request();
        // No request reached the activity, and the answer had been delivered by the time request
        // returned.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(5, delivered.requestCode);
        assertTrue(delivered.getEntries().get(0).granted);
        assertFalse(delivered.needsSettings());
    }

    @Test
    public void aDeniedPermissionSendsTheUserToSettingsAndIsAnsweredWhenHeComesBack() {
        request();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        PermissionManager.onRequestPermissionsResult(5, camera, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // Between the denial and the return from settings no answer has been delivered.
        assertNull(delivered);

        // The settings screen's request code comes back with null data; the camera is still not
        // granted, so the answer is expected to mark it denied with needsSettings true.
        PermissionManager.onActivityResult(settings.requestCode, null);
        assertFalse(delivered.getEntries().get(0).granted);
        assertTrue(delivered.needsSettings());
    }
}
