/*
 * Prints every field DeviceInfo collects for a fresh instance built with example app id and key,
 * after the network-state permission is granted. Some values come from static methods on
 * DeviceInfo and the rest from the instance; nothing is asserted, so the output shows what
 * Robolectric's default device gives.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.sigmob.sdk.base.common.device.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The Sigmob SDK's part as host: it creates DeviceInfo with its app id and reads the device fields it collects.
@RunWith(RobolectricTestRunner.class)
public class SigmobExamples {

    @Test
    public void deviceInfoReportsTheDevice() {
        Application context = RuntimeEnvironment.getApplication();
        // granted at install on a device, as the manifest asks for it
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // clearInstance makes getInstance build a new instance with these ids, not reuse one an
        // earlier test left behind.
        DeviceInfo.clearInstance();
        DeviceInfo info = DeviceInfo.getInstance(context, "example-app-id", "example-app-key");

        System.out.println("app: " + info.getAppId() + " " + info.getPackageName() + " '" + info.getAppLabel()
                + "' version " + info.getAppVersion() + ", track id " + info.getAppTrackId());
        // Brand, manufacturer, model, OS and SDK version, CPU ABI and root status come from static
        // getters and need no instance.
        System.out.println("device: " + DeviceInfo.getBrand() + " " + DeviceInfo.getManufacturer() + " "
                + DeviceInfo.getModel() + ", " + info.getDeviceType() + ", Android " + DeviceInfo.getOsVersion()
                + " (SDK " + DeviceInfo.getSdkVersion() + "), abi " + DeviceInfo.getCpuAbi()
                + ", emulator " + info.getEmulatorStatus() + ", rooted " + DeviceInfo.isRooted());
        System.out.println("android id " + info.getAndroidId() + ", imei " + info.getDeviceImei()
                + ", oaid " + info.getOaid() + ", device name " + info.getDeviceName());
        // These print what Robolectric's configured display and locale give.
        System.out.println("screen: " + info.getDisplayMetrics2() + ", rotation " + info.getScreenRotation()
                + ", orientation " + info.getOrientation() + ", locale " + info.getLocale());
        System.out.println("memory " + info.getTotalMemory() + " bytes, storage " + info.getStorageFree() + "/"
                + info.getStorageTotal() + " MB free, battery " + info.getBatteryLevel() + "% charge type "
                + info.getChargeType());
        // The connection type is read after the grant above; DeviceInfoTest shows it as UNKNOWN
        // without that permission.
        System.out.println("network: " + info.getConnectionType() + " (mobile " + info.getMobileNetworkType()
                + "), available " + info.isNetworkAvailable() + ", operator " + info.getNetworkOperator() + " '"
                + info.getNetworkOperatorName() + "', ssid " + info.getSsid() + ", bssid " + info.getBssid());
    }
}
