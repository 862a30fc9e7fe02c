/*
 * Checks what DeviceInfo collects from the Robolectric application (app id, package, label,
 * rotation, device type, connection type) and that a user id set on one instance is seen by the
 * next instance built after clearInstance.
 */
package com.sigmob.sdk.base.common.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void collectsTheDeviceAndKeepsTheUserIdForTheNextInstance() {
        Application app = RuntimeEnvironment.getApplication();
        // clearInstance first, so getInstance builds a new instance from this app and these ids.
        DeviceInfo.clearInstance();
        DeviceInfo info = DeviceInfo.getInstance(app, "app1", "key1");

        assertEquals("app1", info.getAppId());
        assertEquals("com.by.yuquan.app", info.getPackageName());
        assertEquals(app.getString(com.by.yuquan.app.R.string.app_name), info.getAppLabel());
        assertEquals("0", info.getScreenRotation());
        assertEquals("phone", info.getDeviceType());
        // Without ACCESS_NETWORK_STATE the connection type is expected to be UNKNOWN; after the
        // grant the same instance reports MOBILE, so the type is read at each call and not only at
        // construction.
        assertEquals(NetworkType.UNKNOWN, info.getConnectionType());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals(NetworkType.MOBILE, info.getConnectionType());

        info.setUserId("user-7");
        DeviceInfo.clearInstance();
        // The user id outlives clearInstance, so the new instance is expected to find it outside
        // the old one.
        assertEquals("user-7", DeviceInfo.getInstance(app, "app1", "key1").getUserId());
    }
}
