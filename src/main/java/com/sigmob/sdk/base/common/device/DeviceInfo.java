/*
 * Gathers device, network, telephony, battery, storage, display and locale facts for the SDK from
 * the application context, and also runs background motion sampling and download/install tracking.
 * A single shared instance is created lazily by getInstance; the constructor restores the stored
 * user id, reads the app label, registers the download, package and Wi-Fi receivers, and caches
 * the emulator verdict once. Motion sampling starts only after updateMotionSensors registers
 * sensor listeners: onSensorChanged overwrites one shared reading, and a Handler loop copies that
 * reading into a bounded rolling buffer at fixed intervals. startSensorEvent then records the
 * buffer, waits motionInterval, and reports the samples taken before and during the wait,
 * Base64-encoded as JSON. Tracking helpers send install and error events to Tracker, some of them
 * on BackgroundExecutor.
 */
package com.sigmob.sdk.base.common.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toast;

import com.sigmob.sdk.base.common.AdEvent;
import com.sigmob.sdk.base.common.DownloadHelper;
import com.sigmob.sdk.base.common.SdkConfig;
import com.sigmob.sdk.base.common.SdkConstants;
import com.sigmob.sdk.base.common.SensorEventType;
import com.sigmob.sdk.base.common.executor.BackgroundExecutor;
import com.sigmob.sdk.base.common.logging.SigmobLog;
import com.sigmob.sdk.base.common.tracking.Tracker;
import com.sigmob.sdk.base.common.tracking.TrackingCategory;
import com.sigmob.sdk.base.common.tracking.TrackingEvent;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.SigmobError;
import com.sigmob.sdk.base.report.AdEventReporter;
import com.sigmob.sdk.videoAd.InteractionType;
import com.squareup.leakcanary.RefWatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives sensor callbacks as the SensorEventListener, and is passed to InstallTracker as the
 * id-change listener, whose callback here only logs.
 */
public class DeviceInfo implements SensorEventListener,
        IdChangeListener {

    /**
     * Reflected TelephonyManager method taking an int slot; isSimReady passes it to
     * invokeTelephonyMethod.
     */
    private static final String GET_SIM_STATE_METHOD = "getSimState";

    //return imei
    private static final String GET_IMEI_METHOD = "getImei";

    /**
     * Reflected TelephonyManager method that getSimPhoneNumber calls with a subscription id rather
     * than a slot index.
     */
    private static final String GET_LINE1_NUMBER_METHOD = "getLine1Number";

    /**
     * Always the application context, so the long-lived singleton never keeps an Activity alive.
     */
    @NonNull
    private final Context appContext;
    /**
     * Registered in registerReceivers for package add, remove and replace broadcasts.
     */
    @NonNull
    private PackageReceiver packageReceiver;
    /**
     * Registered in the constructor for Wi-Fi scan results and Wi-Fi state changes.
     */
    @NonNull
    private WifiReceiver wifiReceiver;

    @SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "FieldCanBeLocal"})
    @NonNull
    private DownloadReceiver downloadReceiver;

    /**
     * Used by getConnectionType; isNetworkAvailable looks up its own manager instead.
     */
    @NonNull
    private final ConnectivityManager connectivityManager;
    @NonNull
    private final String packageName;
    /**
     * Supplies the value returned by getAppTrackId.
     */
    @NonNull
    private final InstallTracker installTracker;
    /**
     * Stays null when the package lookup fails or the label is not a String.
     */
    private String appLabel;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    volatile static DeviceInfo instance;
    /**
     * Persisted in preferences under "uid" by setUserId and restored in the constructor.
     */
    private String userId;
    private String appId;
    /**
     * Cached result of getMacAddress; it stays null until a wlan0 interface reports a hardware
     * address.
     */
    private String macAddress = null;
    /**
     * "-1" is the placeholder that getOaid also returns for an empty or null value.
     */
    private String oaid = "-1";

    /**
     * Either the passive provider's last fix or a value set through setLastLocation.
     */
    private Location lastLocation;
    /**
     * Milliseconds between motion snapshots; it is static and overwritten from SdkConfig when
     * sampling starts.
     */
    static int motionSampleWindow = 500;
    /**
     * Rolling snapshot buffer, created only when sampling starts and capped at motionSampleCount
     * entries.
     */
    List<MotionSample> motionSamples;
    /**
     * Holds the buffer copy taken at the first pass of each SensorMessage until its second pass
     * removes it.
     */
    private final Map<SensorMessage, List<MotionSample>> pendingMotionBefore = new HashMap<>();
    /**
     * Delay in milliseconds between the "before" snapshot and the report of a motion event; it is
     * also sent as motion_interval.
     */
    int motionInterval = 300;
    /**
     * Upper bound of motionSamples; when it is reached, the oldest sample is dropped before a new
     * one is added.
     */
    int motionSampleCount = 50;
    /**
     * Drives the snapshot loop and the begin/report passes; it is only created once sampling
     * starts.
     */
    static Handler sensorHandler;
    List<ScanResult> wifiScanResults;

    /**
     * Returned by getSubId when the subscription lookup fails.
     */
    private static final int INVALID_TYPE = -1;


    /**
     * Used both to register the gravity sensor and to match its events in onSensorChanged.
     */
    private static final int SENSOR_TYPE_GRAVITY = 9;

    /**
     * Latest reading per sensor type, overwritten in place by onSensorChanged and copied into new
     * samples.
     */
    MotionSample motionData = new MotionSample();
    /**
     * "0" until setGdprConsent stores the caller's value.
     */
    private String gdprConsent = "0";
    /**
     * "1" when isEmulator returned true during construction; it is never recomputed.
     */
    private String emulatorStatus = "0";
    /**
     * Wall-clock time of the last snapshot, used to space snapshots by at least
     * motionSampleWindow.
     */
    long lastSensorTime = 0;
    /**
     * Formats sensor values with at most six fraction digits, for example 9.80665 stays "9.80665"
     * and 0.1234567 becomes "0.123457".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#######.######");

    /**
     * Files that exist only on emulated builds; each one found adds 10 to the isEmulator score.
     */
    static final String[] EMULATOR_FILE_PATHS = {
            "/system/lib/libdroid4x.so",
            "/system/bin/mount.vboxsf",//vbox
            "/system/lib/vboxguest.ko",
            "/etc/mumu-configs",
            "/system/lib/vboxsf.ko",
            "/system/lib/vboxvideo.ko",
            "/data/.bluestacks.prop",
            "/system/bin/microvirt-vbox-sf",
            "/system/lib/tboxsf.ko",
            "/system/bin/androVM-vbox-sf",
            "/system/bin/microvirtd",
            "/system/bin/windroyed",
            "/system/lib/libdroid4x.so"

    };
    /**
     * Lower bound applied by getDiskCacheSize.
     */
    private static final int MIN_DISK_CACHE = 30 * 1024 * 1024; // 30 MB
    private static final int DEFAULT_CACHE_MIN = 30 * 1024 * 1024; // 30 MB
    /**
     * Upper bound applied by getDiskCacheSize.
     */
    private static final int MAX_DISK_CACHE = 100 * 1024 * 1024; // 100 MB

    /**
     * Reachable only through getInstance; it registers broadcast receivers, so each new instance
     * adds another set of registrations.
     */
    @SuppressLint("MissingPermission")
    private DeviceInfo(Context context) {
        appContext = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Restores a user id stored by an earlier setUserId call, or null if none was stored.
        userId = PrefsHelper.getPreferences(appContext).getString("uid", null);
        final PackageManager packageManager = appContext.getPackageManager();
        packageName = context.getPackageName();
        // A NameNotFoundException leaves applicationInfo null, so the label lookup below is
        // skipped and appLabel stays null.
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (applicationInfo != null) {
            try {
                // getApplicationLabel returns a CharSequence; a non-String value throws
                // ClassCastException here, which is logged and leaves appLabel null.
                appLabel = (String) packageManager.getApplicationLabel(applicationInfo);
            } catch (Throwable e) {
                SigmobLog.error(e.getMessage());
            }
        }
        // The receivers and the tracker all get this instance, so their callbacks reach its
        // methods.
        installTracker = new InstallTracker(appContext, this);
        downloadReceiver = new DownloadReceiver(this);
        packageReceiver = new PackageReceiver(this);
        wifiReceiver = new WifiReceiver(this);
        // Download and package receivers are registered here; the Wi-Fi receiver needs a separate
        // filter with two Wi-Fi actions.
        registerReceivers();
        final IntentFilter wifiFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        appContext.registerReceiver(wifiReceiver, wifiFilter);
        // The emulator check reads system properties and files, so it runs once and its result is
        // cached as a string.
        if (isEmulator()) {
            emulatorStatus = "1";
        }
    }

    /**
     * Double-checked locking builds the instance once; appId is taken only from the first call and
     * appKey is never read, so later calls with other ids get the same unchanged object. The first
     * creation also requests one Wi-Fi scan.
     */
    @NonNull
    public static DeviceInfo getInstance(Context context, String appId, String appKey) {
        DeviceInfo result = instance;
        if (result == null) {
            synchronized (DeviceInfo.class) {
                result = instance;
                if (result == null) {
                    result = new DeviceInfo(context);
                    instance = result;
                    instance.appId = appId;
                    instance.scanWifi();
                }
            }
        }
        return result;
    }

    /**
     * Returns null when the settings lookup throws.
     */
    public final String getAndroidId() {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return androidId;
    }


    /**
     * Returns the cached address when one is known; otherwise it scans the network interfaces for
     * wlan0 and caches the formatted result.
     */
    public String getMacAddress() {
        try {
            if (!TextUtils.isEmpty(this.macAddress)) {
                return this.macAddress;
            }

            // Failures such as a missing interface list are caught below, and the method falls
            // through to return the cached value, which may be null.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is considered; with no wlan0 the cached value,
                // possibly null, is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A null hardware address returns null without caching, so the next call scans
                // again.
                if (macBytes == null) {
                    return null;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, for example 0x0A,
                    // 0x1B gives "0A:1B:" before the last colon is trimmed.
                    res1.append(String.format("%02X:",b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                this.macAddress = res1.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this.macAddress;
    }

    /**
     * Returns null when there is no WifiManager or the lookup throws.
     */
    public String getBssid() {
        String wifiAddress = null;
        try {
            WifiManager manager = (WifiManager) appContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (manager == null) {
                return null;
            }
            wifiAddress = manager.getConnectionInfo().getBSSID();

        } catch (Throwable ignored) {
        }
        return wifiAddress;
    }


    /**
     * Same lookup as getBssid, returning the network name as WifiManager reports it.
     */
    public String getSsid() {
        String wifiAddress = null;
        try {
            WifiManager manager = (WifiManager) appContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (manager == null) {
                return null;
            }
            wifiAddress = manager.getConnectionInfo().getSSID();

        } catch (Throwable ignored) {
        }
        return wifiAddress;
    }

    /**
     * Requests a Wi-Fi scan only if CHANGE_WIFI_STATE is granted, Wi-Fi is enabled and the SDK
     * config carries anti_fraud_log; results arrive later through wifiReceiver.
     */
    @SuppressLint("MissingPermission")
    public void scanWifi() {
        try {
            if (hasPermission(appContext, android.Manifest.permission.CHANGE_WIFI_STATE)) {
                WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) return;
                if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
                    return;
                }
                if (SdkConfig.getInstance().getConfig().anti_fraud_log == null) {
                    return;
                }
                // The boolean from startScan is only logged; a refused scan is not retried.
                SigmobLog.info("scanResult " + wifiManager.startScan());
            }
        } catch (Throwable e) {
            SigmobLog.logError("scanWifiList ", e);

        }

    }

    /**
     * Returns null when the service lookup throws.
     */
    public LocationManager getLocationManager() {
        try {
            return (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return null;
    }


    /**
     * With ACCESS_FINE_LOCATION, the passive provider's fix replaces lastLocation, even when that
     * fix is null; without it, the value from setLastLocation is returned.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    public Location getLastLocation() {
        if (hasPermission(appContext, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            try {
                // A null LocationManager or a SecurityException ends up in this catch, which
                // returns null and leaves lastLocation unchanged.
                lastLocation = getLocationManager().getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            } catch (Throwable ignored) {
                return null;
            }
        }
        return lastLocation;
    }


    /**
     * Returns null when the package info lookup throws.
     */
    private String getVersionName() {
        try {
            final String packageName = appContext.getPackageName();
            return appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Throwable e) {
            SigmobLog.debug("Failed to retrieve PackageInfo#versionName.");
        }
        return null;
    }

    /**
     * Returns 0 when there is no ActivityManager; otherwise the memory class in MB, switched to
     * the large-heap class when the app requests a large heap, is turned into an eighth in bytes.
     * For example 192 MB gives 24 MB (25165824), and 512 MB gives 64 MB, which is capped to
     * 31457280.
     */
    public static int getMemoryCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return 0;
        }
        // This is in megabytes; the integer division below drops remainders, so 100 MB yields 12
        // MB, not 12.5.
        long memoryClass = activityManager.getMemoryClass();
        try {
            // The flag is read by reflection; if that fails, the catch keeps the normal memory
            // class.
            final int flagLargeHeap = ApplicationInfo.class.getDeclaredField("FLAG_LARGE_HEAP").getInt(null);
            if (hasFlag(context.getApplicationInfo().flags, flagLargeHeap)) {
                memoryClass = (Integer) new MethodInvoker(activityManager, "getLargeMemoryClass").execute();
            }
        } catch (Throwable e) {
            SigmobLog.debug("Unable to reflectively determine large heap size.");
        }
        // An eighth of the heap in bytes, capped at 30 MB
        return (int) Math.min(31457280L, memoryClass / 8L * 1024L * 1024L);
    }

    /**
     * Returns null when the resources lookup throws.
     */
    public DisplayMetrics getDisplayMetrics2() {
        try {
            return appContext.getResources().getDisplayMetrics();
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return null;
    }


    /**
     * Delegates to MemoryUtils; its unit and its error behaviour are decided there.
     */
    public int getStorageTotal() {
        return MemoryUtils.getTotalStorage(appContext);
    }

    public int getStorageFree() {
        if (appContext == null) {
            return 0;
        }
        return MemoryUtils.getFreeStorage(appContext);
    }


    public String getAppVersion() {
        return getVersionName();
    }

    public String getPackageName() {
        if (appContext == null) return null;
        return appContext.getPackageName();
    }

    /**
     * Returns the app track id.
     *
     * @return the app track id.
     */
    public String getAppTrackId() {
        // Reads InstallTracker's current id on every call, so a changed id shows up at once.
        return installTracker.getTrackingId().value;
    }

    public String getAppLabel() {
        return appLabel;
    }

    /**
     * Maps the default display's rotation constant to a degree string; returns null without a
     * WindowManager or for an unrecognised value.
     */
    public String getScreenRotation() {

        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        int rotation = wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return "0";
            case Surface.ROTATION_90:
                return "90";
            case Surface.ROTATION_180:
                return "180";
            case Surface.ROTATION_270:
                return "270";
            default:
                return null;
        }
    }

    /**
     * Empty ids are ignored. A new id is persisted only if it differs case-insensitively from the
     * current one, so "ABC" after "abc" changes nothing, not even the field. Errors are logged and
     * swallowed.
     */
    public void setUserId(String userId) {
        try {

            if (!TextUtils.isEmpty(userId)) {
                if (TextUtils.isEmpty(this.userId) || !userId.equalsIgnoreCase(this.userId)) {
                    this.userId = userId;
                    // Preferences are opened through the shared instance's context, so this
                    // assumes getInstance has already run.
                    SharedPreferences preferences = PrefsHelper.getPreferences(DeviceInfo.peekInstance().getContext());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("uid", userId);
                    // apply() writes asynchronously, so a crash right after this call can lose the
                    // stored id.
                    editor.apply();
                }
            }
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
    }

    /**
     * Calls getSimState(slot) by reflection; a null result, for example when the method is
     * missing, counts as not ready, and so do the absent and unknown states.
     */
    public boolean isSimReady(int slot) {
        Object simState = invokeTelephonyMethod(GET_SIM_STATE_METHOD, slot);
        return simState != null
                && (Integer.parseInt(simState.toString()) != TelephonyManager.SIM_STATE_ABSENT && Integer
                .parseInt(simState.toString()) != TelephonyManager.SIM_STATE_UNKNOWN);
    }

    /**
     * Calls SubscriptionManager.getSubId(int) by reflection and takes the first id of the returned
     * array; a failure, including an empty array, yields INVALID_TYPE.
     */
    @SuppressLint("NewApi")
    public int getSubId(final int slotId) {

        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) appContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            Class subInfo = Class.forName(subscriptionManager.getClass().getName());
            Method method = subInfo.getMethod("getSubId", int.class);
            Object result = method.invoke(subscriptionManager, slotId);
            if (result != null) {
                SigmobLog.debug("slotId:" + slotId + ";" + ((int[]) result)[0]);
                return ((int[]) result)[0];
            }
        } catch (Throwable e) {
            SigmobLog.logError("getSubidBySlotId: ", e);
        }
        return INVALID_TYPE;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Stores the value and reports a GDPR consent event on every call, even when the value is
     * unchanged.
     */
    public void setGdprConsent(String gdprConsent) {
        this.gdprConsent = gdprConsent;
        Tracker _tracking = Tracker.getInstance();
        Map<String, String> extra = new HashMap<>();
        extra.put("user_consent", gdprConsent);
        extra.put("sub_category", "consent");
        _tracking.report(null, TrackingCategory.GDPR_Consent, null, TrackingEvent.GDPR.getValue(), extra);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Needs either the ordinary or the privileged phone-state permission; it returns null when
     * neither is granted, when the slot's SIM is not ready, or when the reflected call fails.
     */
    public String getSimPhoneNumber(int slot) {
        // Determine if READ_PHONE_STATE permission has been granted
        final boolean hasReadPhoneStatePermission = hasPermission(appContext, android.Manifest.permission.READ_PHONE_STATE);

        final boolean hasPrivilegedPermission = hasPermission(appContext, "android.permission.READ_PRIVILEGED_PHONE_STATE");

        if (!hasReadPhoneStatePermission && !hasPrivilegedPermission) {
            SigmobLog.debug("READ_PHONE_STATE permission has NOT been granted to getSimPhonenumber().");
            return null;
        }
        String phoneNumber = null;
        if (isSimReady(slot)) {
            // The line-number method gets the subscription id for the slot, or -1 when getSubId
            // failed.
            phoneNumber = ((String) invokeTelephonyMethod(GET_LINE1_NUMBER_METHOD, getSubId(slot)));
        }

        return phoneNumber;
    }

    /**
     * Reads a hidden platform property through reflection on android.os.SystemProperties; any
     * failure or a null result gives null.
     */
    public String getSystemProperty(String propertyName) {
        String returnValue;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Object result = SystemProperties
                    .getMethod("get", String.class)
                    .invoke(null, propertyName);
            if (result != null) {
                returnValue = (String) result;
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
        return returnValue;
    }

    /**
     * Stays 0 until updateInsets sees round insets.
     */
    public int getBottomInset() {
        return bottomInset;
    }

    /**
     * Requires READ_PHONE_STATE; on API 26 and above, an empty IMEI falls back to the device id,
     * and if that call throws, to the MEID. Both fallback values are returned as they are, even
     * when null.
     */
    @SuppressLint("MissingPermission")
    public String getDeviceImei() {
        TelephonyManager telephonyManager = (TelephonyManager) appContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }

        if (hasPermission(appContext, android.Manifest.permission.READ_PHONE_STATE)) {
            String imei;
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    imei = telephonyManager.getImei();
                    if (TextUtils.isEmpty(imei)) {
                        try {
                            return telephonyManager.getDeviceId();
                        } catch (Throwable e) {
                            return telephonyManager.getMeid();
                        }
                    }
                } else {
                    // Below API 26 only the device id is available.
                    imei = telephonyManager.getDeviceId();
                }
            } catch (SecurityException e) {
                // A permission refusal from the platform reads as "no identifier" rather than an
                // error.
                return null;
            }
            if (imei != null) {
                return imei;
            }
        }
        return null;
    }

    /**
     * Per-slot version of getDeviceImei, with the same fallback order: IMEI, then device id, then
     * MEID.
     */
    @SuppressLint("MissingPermission")
    public String getImei(int slotId) {

        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) appContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }

        final boolean hasReadPhoneStatePermission = hasPermission(appContext, android.Manifest.permission.READ_PHONE_STATE);

        if (hasReadPhoneStatePermission) {
            if (Build.VERSION.SDK_INT>=26) {
                imei = telephonyManager.getImei(slotId);
                if (TextUtils.isEmpty(imei)) {
                    try {
                        imei = telephonyManager.getDeviceId(slotId);
                    } catch (Throwable e) {
                        imei = telephonyManager.getMeid(slotId);
                    }
                }
            } else {
                // Below API 26 the slot is ignored and the default device id is returned.
                imei = telephonyManager.getDeviceId();
            }
            if (imei != null) {
                return imei;
            }
        }
        return null;
    }


    /**
     * Does nothing unless sampling is active (sensorManager set) and the config enables motion
     * events for this name; otherwise it posts a begin message carrying a fresh SensorMessage to
     * the sensor handler.
     */
    public void startSensorEvent(String name) {

        if (sensorManager != null && SdkConfig.getInstance().isMotionEventEnabled(name)) {
            Message message = new Message();
            SensorMessage sensorMessage = new SensorMessage();
            sensorMessage.name = name;
            message.what = SensorEventType.SENSOR_EVENT_BEGIN.getCode();
            message.obj = sensorMessage;
            sensorHandler.sendMessage(message);
        }

    }


    public String getGdprConsent() {
        return gdprConsent;
    }

    /**
     * Hook applied to every formatted value in encodeMotionSamples; it returns the value
     * unchanged.
     */
    String formatValue(String value) {
        return value;
    }


    /**
     * Total RAM in bytes; returns 0 below Jelly Bean, without an ActivityManager, or when the
     * lookup throws.
     */
    @SuppressLint("MissingPermission")
    public long getTotalMemory() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                if (activityManager != null) {
                    activityManager.getMemoryInfo(mi);
                    return mi.totalMem; //内存大小
                }
            }
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return 0;

    }

    /**
     * On a CDMA phone with a ready SIM, the SIM operator code is used; in every other case the
     * network operator code is used. Returns null without a TelephonyManager.
     */
    public String getOperator() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return tm.getSimOperator();
            } else {
                return tm.getNetworkOperator();
            }
        } else {
            return null;
        }
    }

    /**
     * Returns null without a TelephonyManager or when the call throws.
     */
    public String getSimOperator() {
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getSimOperator();
            }
        } catch (Throwable ignored) {

        }
        return null;
    }


    public String getNetworkOperatorName() {
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getNetworkOperatorName();
            }
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return null;
    }

    public String getNetworkCountryIso() {
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getNetworkCountryIso();
            }
        } catch (Throwable ignored) {

        }
        return null;
    }

    public String getSimCountryIso() {
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getSimCountryIso();
            }
        } catch (Throwable ignored) {

        }
        return null;
    }

    /**
     * Returns a name only when the SIM is ready; otherwise, or on error, it returns null.
     */
    public String getSimOperatorName() {
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return tm.getSimOperatorName();
            }
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return null;
    }

    @NonNull
    public Context getContext() {
        return appContext;
    }

    @NonNull
    DownloadManager getDownloadManager() {
        return (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Non-null exactly while sampling is active; updateMotionSensors and startSensorEvent both
     * treat it as the on/off switch.
     */
    private SensorManager sensorManager;
    /**
     * Updated only by updateInsets.
     */
    private int bottomInset;


    /**
     * Scores emulator signs and returns true above 3. Weak signs such as a missing property add 1
     * each, and strong markers add 10, so four weak signs (4) qualify, three (3) do not, and any
     * single strong marker or emulator file qualifies.
     */
    public boolean isEmulator() {
        int iCounter = 0;
        try {
            // An empty baseband or a placeholder version string counts as a weak sign.
            String baseBandVersion = getSystemProperty("gsm.version.baseband");
            if (TextUtils.isEmpty(baseBandVersion) || baseBandVersion.contains("1.0.0.0"))
                iCounter++;

            // An empty build flavor is weak; flavor names used by emulated builds are strong.
            String buildFlavor = getSystemProperty("ro.build.flavor");
            if (TextUtils.isEmpty(buildFlavor))
                iCounter++;
            else if (buildFlavor.contains("vbox") || buildFlavor.contains("sdk_gphone")) {
                iCounter += 10;
            }

            // An empty board is weak; generic or emulator board names are strong.
            String productBoard = getSystemProperty("ro.product.board");
            if (TextUtils.isEmpty(productBoard))
                iCounter++;
            else if (productBoard.contains("android") || productBoard.contains("goldfish")) {
                iCounter += 10;
            }

            String boardPlatform = getSystemProperty("ro.board.platform");
            // An empty platform, or one containing "android", is weak only.
            if (TextUtils.isEmpty(boardPlatform) || boardPlatform.contains("android")) {
                iCounter++;
            }

            String hardware = getSystemProperty("ro.hardware");
            // Only a null value is weak here, so an empty string adds nothing; emulator hardware
            // names are strong and are matched case-insensitively.
            if (hardware == null)
                iCounter++;
            else if (hardware.toLowerCase().contains("ttvm") || hardware.toLowerCase().contains("nox")) {
                iCounter += 10;
            }

            // Each emulator-only file that exists adds 10 and is logged.
            for (String path : EMULATOR_FILE_PATHS) {

                if (new File(path).exists()) {
                    SigmobLog.error("find emulator " + path);
                    iCounter += 10;
                }
            }

        } catch (Throwable ignored) {
        }
        // An exception thrown partway keeps the score built up so far.
        return iCounter > 3;

    }

    public String getEmulatorStatus() {
        return emulatorStatus;
    }


    /**
     * Handles three cases: active and disabled by config tears everything down; inactive and
     * enabled starts sampling; every other combination leaves the state as is, so a config change
     * to count or window while active is not picked up. The Handler is built with the calling
     * thread's Looper, so this must run on a Looper thread.
     */
    @SuppressLint("MissingPermission")
    public void updateMotionSensors() {

        try {
            if (sensorManager != null) {
                if (!SdkConfig.getInstance().isMotionEnabled()) {
                    // Teardown stops sensor callbacks, drops pending snapshot and report messages,
                    // and empties both buffers before clearing the active flag.
                    sensorManager.unregisterListener(this);
                    sensorHandler.removeCallbacksAndMessages(null);
                    motionSamples.clear();
                    pendingMotionBefore.clear();
                    sensorManager = null;
                }
            } else if (!SdkConfig.getInstance().isMotionEnabled()) {

            } else {
                SigmobLog.info("start anti spam motion");
                // Sample count, begin-to-report delay and snapshot spacing are read from config
                // only at start.
                motionSamples = new ArrayList<>();
                motionSampleCount = SdkConfig.getInstance().getMotionSampleCount();
                motionInterval = SdkConfig.getInstance().getMotionInterval();
                motionSampleWindow = SdkConfig.getInstance().getMotionSampleWindow();

                sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
                // All six sensors share this listener at the normal delay; onSensorChanged sorts
                // their events by type.
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
                SigmobLog.debug("光线传感器 ");
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                SigmobLog.debug("加速传感器 ");
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
                SigmobLog.debug("磁场传感器 ");
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
                SigmobLog.debug("陀螺仪 ");
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(SENSOR_TYPE_GRAVITY), SensorManager.SENSOR_DELAY_NORMAL);
                SigmobLog.debug("重力传感器 ");

                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_NORMAL);
                SigmobLog.debug("线性加速器 ");

                // Processes two message kinds: the self-rescheduling snapshot loop, and the
                // two-pass begin/report sequence of startSensorEvent.
                sensorHandler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {

                        if (msg.what == SensorEventType.SENSOR_EVENT_PUSH.getCode()) {
                            // A snapshot is taken only when at least motionSampleWindow ms have
                            // passed since the last one; with a window of 500 and a count of 50,
                            // the buffer covers about the last 25 seconds.
                            long duration = System.currentTimeMillis() - lastSensorTime;
                            if (duration >= motionSampleWindow) {
                                lastSensorTime = System.currentTimeMillis();
                                // Dropping the head keeps the buffer at motionSampleCount entries.
                                if (motionSamples.size() >= motionSampleCount) {
                                    motionSamples.remove(0);
                                }
                                MotionSample sample = new MotionSample();
                                // Copying is needed because motionData keeps changing; storing the
                                // shared object would make every sample show the latest reading.
                                sample.copyFrom(motionData);
                                motionSamples.add(sample);
                            }
                            Message message = new Message();
                            message.what = SensorEventType.SENSOR_EVENT_PUSH.getCode();
                            // The loop re-posts itself every window, so it runs until teardown
                            // removes all messages.
                            sensorHandler.sendMessageDelayed(message, motionSampleWindow);

                        } else if (msg.what == SensorEventType.SENSOR_EVENT_BEGIN.getCode()) {
                            SensorMessage sensorMessage = (SensorMessage) msg.obj;
                            // First pass: a copy of the current buffer is recorded as "before" and
                            // the message is flagged, so its next delivery is the report pass.
                            if (sensorMessage.isBegin) {
                                sensorMessage.isBegin = false;
                                pendingMotionBefore.put(sensorMessage, new ArrayList<MotionSample>(motionSamples));
                                // A copy is posted because the Looper recycles the delivered
                                // message once handleMessage returns.
                                sensorHandler.sendMessageDelayed(Message.obtain(msg), motionInterval);
                            } else {
                                // Second pass: removes the stored "before" list, which also keeps
                                // pendingMotionBefore from growing.
                                List<MotionSample> before = pendingMotionBefore.remove(sensorMessage);
                                List<MotionSample> after = new ArrayList<>(motionSamples);
                                if (before != null) {
                                    // The "before" list holds the same sample objects as the
                                    // buffer, so removing them leaves only samples added during
                                    // the wait. With an interval of 300 and a window of 500, that
                                    // is zero or one sample.
                                    after.removeAll(before);
                                }
                                // A null "before", for example after a teardown, reports the whole
                                // current buffer as "after".
                                reportMotion(before, after, "motion_" + sensorMessage.name, null);
                            }
                        }
                    }

                };

                // The first snapshot message starts the loop right away.
                Message message = new Message();
                message.what = SensorEventType.SENSOR_EVENT_PUSH.getCode();
                sensorHandler.sendMessage(message);
            }

        } catch (Throwable e) {

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        SigmobLog.debug(String.format("name :%s, accuracy %d", sensor.getName(), accuracy));
    }

    /**
     * Copies each event's values into the shared reading, keyed by sensor type; other types are
     * ignored.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // The array is cloned because the platform may reuse the SensorEvent values array
                // for later events.
                motionData.accelerometer = event.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                motionData.magneticField = event.values.clone();
                break;
            case Sensor.TYPE_GYROSCOPE:
                motionData.gyroscope = event.values.clone();
                break;
            case Sensor.TYPE_LIGHT:
                motionData.light = event.values.clone();
                break;
            case SENSOR_TYPE_GRAVITY:
                motionData.gravity = event.values.clone();
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                motionData.linearAcceleration = event.values.clone();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one JSON object with an x/y/z array per vector sensor and one light array, then
     * Base64-encodes it without line wraps. An empty or null list gives an empty string.
     */
    private String encodeMotionSamples(final List<MotionSample> samples) {

        StringBuilder stringBuilder = new StringBuilder();
        if (samples == null || samples.size() == 0) {
            return stringBuilder.toString();
        }

        // The lists are parallel: index i in every list belongs to sample i.
        List<String> gravity_x = new ArrayList<>();
        List<String> gravity_y = new ArrayList<>();
        List<String> gravity_z = new ArrayList<>();


        List<String> gyroscope_x = new ArrayList<>();
        List<String> gyroscope_y = new ArrayList<>();
        List<String> gyroscope_z = new ArrayList<>();


        List<String> magnetic_x = new ArrayList<>();
        List<String> magnetic_y = new ArrayList<>();
        List<String> magnetic_z = new ArrayList<>();


        List<String> accelerometer_x = new ArrayList<>();
        List<String> accelerometer_y = new ArrayList<>();
        List<String> accelerometer_z = new ArrayList<>();


        List<String> linear_acceleration_x = new ArrayList<>();
        List<String> linear_acceleration_y = new ArrayList<>();
        List<String> linear_acceleration_z = new ArrayList<>();


        List<String> lightLux = new ArrayList<>();

        for (int i = 0; i < samples.size(); i++) {
            MotionSample sample = samples.get(i);
            // A missing or shorter-than-three array still adds "0" to each axis, so all arrays
            // keep the same length.
            if (sample.gravity != null && sample.gravity.length > 2) {
                gravity_x.add(formatValue(decimalFormat.format(sample.gravity[0])));
                gravity_y.add(formatValue(decimalFormat.format(sample.gravity[1])));
                gravity_z.add(formatValue(decimalFormat.format(sample.gravity[2])));
            } else {
                gravity_x.add(formatValue("0"));
                gravity_y.add(formatValue("0"));
                gravity_z.add(formatValue("0"));
            }

            if (sample.gyroscope != null && sample.gyroscope.length > 2) {
                gyroscope_x.add(formatValue(decimalFormat.format(sample.gyroscope[0])));
                gyroscope_y.add(formatValue(decimalFormat.format(sample.gyroscope[1])));
                gyroscope_z.add(formatValue(decimalFormat.format(sample.gyroscope[2])));
            } else {
                gyroscope_x.add(formatValue("0"));
                gyroscope_y.add(formatValue("0"));
                gyroscope_z.add(formatValue("0"));
            }

            if (sample.magneticField != null && sample.magneticField.length > 2) {
                magnetic_x.add(formatValue(decimalFormat.format(sample.magneticField[0])));
                magnetic_y.add(formatValue(decimalFormat.format(sample.magneticField[1])));
                magnetic_z.add(formatValue(decimalFormat.format(sample.magneticField[2])));
            } else {
                magnetic_x.add(formatValue("0"));
                magnetic_y.add(formatValue("0"));
                magnetic_z.add(formatValue("0"));
            }

            if (sample.accelerometer != null && sample.accelerometer.length > 2) {
                accelerometer_x.add(formatValue(decimalFormat.format(sample.accelerometer[0])));
                accelerometer_y.add(formatValue(decimalFormat.format(sample.accelerometer[1])));
                accelerometer_z.add(formatValue(decimalFormat.format(sample.accelerometer[2])));
            } else {
                accelerometer_x.add(formatValue("0"));
                accelerometer_y.add(formatValue("0"));
                accelerometer_z.add(formatValue("0"));
            }

            if (sample.linearAcceleration != null && sample.linearAcceleration.length > 2) {
                linear_acceleration_x.add(formatValue(decimalFormat.format(sample.linearAcceleration[0])));
                linear_acceleration_y.add(formatValue(decimalFormat.format(sample.linearAcceleration[1])));
                linear_acceleration_z.add(formatValue(decimalFormat.format(sample.linearAcceleration[2])));
            } else {
                linear_acceleration_x.add(formatValue("0"));
                linear_acceleration_y.add(formatValue("0"));
                linear_acceleration_z.add(formatValue("0"));
            }

            // Light needs only one value; a missing reading adds "0".
            if (sample.light != null && sample.light.length > 0) {
                lightLux.add(formatValue(decimalFormat.format(sample.light[0])));
            } else {
                lightLux.add(formatValue("0"));
            }
        }


        // List.toString gives "[a, b]", which is a JSON array of numbers. For one sample with only
        // gravity 0,0,9.8 the output starts {"gravity":{"x":[0],"y":[0],"z":[9.8]}, and every
        // other array is [0].
        byte[] encodedBytes =
                stringBuilder
                        .append("{").append(
                        String.format("\"gravity\":{%s}", (String.format("\"x\":%s,\"y\":%s,\"z\":%s", gravity_x.toString(), gravity_y.toString(), gravity_z.toString()))
                        )
                ).append(",")
                        .append(
                                String.format("\"gyroscope\":{%s}", (String.format("\"x\":%s,\"y\":%s,\"z\":%s", gyroscope_x.toString(), gyroscope_y.toString(), gyroscope_z.toString()))
                                )
                        ).append(",")
                        .append(
                                String.format("\"magnetic_field\":{%s}", (String.format("\"x\":%s,\"y\":%s,\"z\":%s", magnetic_x.toString(), magnetic_y.toString(), magnetic_z.toString()))
                                )
                        ).append(",")
                        .append(
                                String.format("\"light\":%s", lightLux.toString())
                        ).append(",")
                        .append(
                                String.format("\"linear_acceleration\":{%s}", (String.format("\"x\":%s,\"y\":%s,\"z\":%s", linear_acceleration_x.toString(), linear_acceleration_y.toString(), linear_acceleration_z.toString()))
                                )
                        ).append(",")
                        .append(
                                String.format("\"accelerometer\":{%s}", (String.format("\"x\":%s,\"y\":%s,\"z\":%s", accelerometer_x.toString(), accelerometer_y.toString(), accelerometer_z.toString()))
                                )
                        ).append("}").toString()
                        .getBytes();

        return Base64.encodeToString(encodedBytes, Base64.NO_WRAP);

    }

    /**
     * Returns null when the package query throws.
     */
    public List<PackageInfo> getInstalledPackages2() {
        try {
            return appContext.getPackageManager().getInstalledPackages(0);
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Without a ConnectivityManager the network is assumed to be available; with one but no active
     * network, it is not.
     */
    @SuppressLint("MissingPermission")
    public boolean isNetworkAvailable() {
        Context context = appContext;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return true;
            }
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Without ACCESS_NETWORK_STATE, or with no active network, the type is -1;
     * NetworkType.fromType maps the result.
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public NetworkType getConnectionType(
    ) {

        int networkType = -1;
        if (hasPermission(appContext, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            networkType = activeNetworkInfo != null ? activeNetworkInfo.getType() : -1;
        }
        return NetworkType.fromType(networkType);
    }

    /**
     * True below 16 percent, so 15 is low and 16 is not; before Lollipop, or without a
     * BatteryManager, it is false.
     */
    public boolean isLowBattery() {

        boolean isLow = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) appContext.getSystemService(Context.BATTERY_SERVICE);
            if (bm == null) return false;
            int batteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            isLow = batteryLevel < 16;
        }
        return isLow;
    }

    /**
     * Maps battery status to 2 for charging, 1 for discharging or not charging, 3 for full, and 0
     * otherwise.
     */
    public int getChargeType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) appContext.getSystemService(Context.BATTERY_SERVICE);
            if (bm == null) return 0;
            final int chargeType;
            // The status property is read only on API 26 and above; between Lollipop and 25,
            // chargeType stays 0 and the result is 0.
            if (Build.VERSION.SDK_INT >= 26) {
                chargeType = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
            } else {
                chargeType = 0;
            }

            switch (chargeType) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    return 2;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    return 1;
                case BatteryManager.BATTERY_STATUS_FULL:
                    return 3;
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Battery percentage from BatteryManager; 0 before Lollipop or without a manager.
     */
    public int getBatteryLevel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) appContext.getSystemService(Context.BATTERY_SERVICE);
            if (bm == null) return 0;

            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            return 0;
        }
    }

    /**
     * Returns a Configuration orientation constant, not degrees; see getScreenRotation for
     * degrees.
     */
    public int getOrientation() {
        return appContext.getResources().getConfiguration().orientation;
    }

    /**
     * Counts large and xlarge screen-size buckets as tablets.
     */
    public boolean isTablet() {
        return (appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public String getDeviceType() {
        return isTablet() ? "pad" : "phone";
    }


    /**
     * Buckets the radio technology into 2G, 3G or LTE; any other value, including unknown, falls
     * to the generic MOBILE type.
     */
    public NetworkType getMobileNetworkType() {

        final TelephonyManager telephonyManager =
                (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return NetworkType.UNKNOWN;
        }
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return NetworkType.MOBILE_2G;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return NetworkType.MOBILE_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;

            default:
                return NetworkType.MOBILE;
        }
    }

    /**
     * Returns 0 when the resources lookup throws.
     */
    public float getDensityDpi() {
        try {
            return appContext.getResources().getDisplayMetrics().densityDpi;
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
            return 0.0f;
        }
    }

    public String getNetworkOperator() {
        return getOperator();
    }


    /**
     * Returns null when the configuration lookup throws.
     */
    public Locale getLocale() {
        try {
            return appContext.getResources().getConfiguration().locale;
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return null;
    }

    /**
     * Requires READ_PHONE_STATE; returns null otherwise, or when the call throws.
     */
    @SuppressLint("MissingPermission")
    public String getSimSerialNumber() {
        try {
            TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null && hasPermission(appContext, android.Manifest.permission.READ_PHONE_STATE)) {
                return manager.getSimSerialNumber();
            }
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return null;
    }

    /**
     * Requires READ_PHONE_STATE; returns null otherwise, or when the call throws.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getSubscriberId() {
        try {
            TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null && hasPermission(appContext, android.Manifest.permission.READ_PHONE_STATE)) {
                return manager.getSubscriberId();
            }
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return null;
    }

    /**
     * Return the bluetooth name
     *
     * @return bluetooth name
     */
    public String getBluetoothName() {
        // Returns null when the settings lookup throws.
        try {
            return Settings.Secure.getString(appContext.getContentResolver(), "bluetooth_name");
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return null;
    }

    /**
     * Return the device name
     *
     * @return device name
     */
    public String getDeviceName() {
        // From Jelly Bean MR1 the global device_name setting is read; a failure returns null
        // without falling back to the Bluetooth name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                return Settings.Global.getString(appContext.getContentResolver(), "device_name");
            } catch (Throwable e) {
                SigmobLog.error(e.getMessage());
            }
        } else {
            return getBluetoothName();
        }
        return null;
    }

    /**
     * Returns null outside debug builds; otherwise it reads a field named refWatcher declared
     * directly on the given context's class, and returns null if that field is absent.
     */
    public RefWatcher getRefWatcher(Context context) {
        if (!SdkConstants.DEBUG) {
            return null;
        }
        try {
            Field declaredField = context.getClass().getDeclaredField("refWatcher");
            declaredField.setAccessible(true);
            return (RefWatcher) declaredField.get(context);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls a public method with the given name and one int parameter on the TelephonyManager by
     * reflection; a missing method, a missing manager or an exception gives null.
     */
    public Object invokeTelephonyMethod(String methodName, int param) {
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Object result = Class.forName(telephonyManager.getClass().getName())
                    .getMethod(methodName, int.class)
                    .invoke(telephonyManager, param);
            if (result != null) {
                return result;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Null and empty both read as "-1", so callers always get a non-empty value.
     */
    public String getOaid() {
        return TextUtils.isEmpty(oaid) ? "-1" : oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public void onIdChanged(TrackingId oldId, TrackingId newId) {
        SigmobLog.debug("onIdChanged() called with: oldId = [" + oldId + "], newId = [" + newId + "]");
    }

    /**
     * Current wall time minus time since boot; it moves if the user changes the clock.
     */
    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /**
     * Returns the current counter and advances it atomically; the first call returns 1, and after
     * 16777215 the stored value goes back to 1, so 0 never comes out.
     */
    public static int nextSequence() {
        // Sequence values wrap around after 24 bits.
        int nextSequence = idCounter.get();
        int maxSequence = 16777215;
        int nextSequenceInteger = 1 + nextSequence > maxSequence ? 1 : 1 + nextSequence;
        // If another thread changed the counter meanwhile, the loop re-reads it and retries, so
        // concurrent callers get distinct values.
        while (!idCounter.compareAndSet(nextSequence, nextSequenceInteger)) {
            nextSequence = idCounter.get();
            nextSequenceInteger = 1 + nextSequence > maxSequence ? 1 : 1 + nextSequence;
        }

        return nextSequence;
    }

    /**
     * Starts at 1, which is the first value nextSequence returns.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);


    /**
     * Checks only whether a settings screen for usage access exists; it does not tell whether
     * access was granted. Before Lollipop it returns true.
     */
    private boolean hasUsageAccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }

        final Intent intent =
                new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        final List<ResolveInfo> appList =
                appContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (appList.size() > 0);
    }

    /**
     * Registers the download-complete and package-change receivers on the application context.
     */
    @SuppressLint({"MissingPermission"})
    private void registerReceivers() {
        final IntentFilter pkgFilter = new IntentFilter();
        pkgFilter.addAction(Intent.ACTION_INSTALL_PACKAGE);
        // The install-failure action is added only on O MR1 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            pkgFilter.addAction("android.intent.action.INSTALL_FAILURE");
        }
        pkgFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        pkgFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        pkgFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI; without this scheme, the filter would not
        // match them.
        pkgFilter.addDataScheme("package");

        // The download-complete broadcast carries no data URI, so it needs its own filter without
        // a scheme.
        final IntentFilter downloadFilter =
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        appContext.registerReceiver(downloadReceiver, downloadFilter);
        appContext.registerReceiver(packageReceiver, pkgFilter);
    }


    /**
     * Parses a downloaded APK file; it returns null if the file cannot be parsed.
     */
    private PackageInfo getArchivePackageInfo(final String filename) {
        return appContext.getPackageManager().getPackageArchiveInfo(filename, 0);
    }

    /**
     * A null ad unit ignores the call. The download-finish event is reported first, whatever the
     * outcome; success needs a file name and the successful status, and anything else ends in a
     * failure toast plus failure tracking.
     */
    private void handleDownloadFinish(final Context context, final long downloadId, BaseAdUnit baseAdUnit) {

        if (baseAdUnit != null) {

            final DownloadManager downloadManager = getDownloadManager();


            // Status, file name and URI come from DownloadHelper's query; a null map goes straight
            // to the failure path.
            Map<String, Object> downloadInfo = DownloadHelper.queryDownloadInfo(downloadManager, downloadId);

            AdEventReporter.report(baseAdUnit, AdEvent.AD_DOWNLOAD_FINISH);

            if (downloadInfo != null) {
                String fileName = (String) downloadInfo.get("fileName");
                int status = (int) downloadInfo.get("status");
                Uri uri = (Uri) downloadInfo.get("uri");
                if (fileName != null && status == DownloadManager.STATUS_SUCCESSFUL) {

                    try {

                        // Resolves the URI to a local path; both the APK handling and the archive
                        // parsing use this path.
                        String localFileName = ApkInstaller.getFilePath(context, uri);

                        DownloadHelper.handleDownloadedApk(baseAdUnit, localFileName, uri, context);

                        // A null result still allows tracking, only without app details.
                        final PackageInfo archivePackageInfo = getArchivePackageInfo(localFileName);

                        trackInstall(baseAdUnit, TrackingEvent.DOWNLOAD_END.getValue(), archivePackageInfo, "1");

                        AdEventReporter.report(baseAdUnit, AdEvent.AD_INSTALL_START);

                        // The install log is named after the parsed package, so it is written only
                        // when parsing succeeded.
                        if (archivePackageInfo != null) {

                            File file = new File(ApkInstaller.getDownloadDir(), archivePackageInfo.packageName + ".log");

                            ApkInstaller.writeInstallLog(baseAdUnit, file.getAbsolutePath());

                        }

                        trackInstall(baseAdUnit, TrackingEvent.APP_INSTALL_START.getValue(), archivePackageInfo, "1");
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // An error in any step after the status check is tracked as an
                        // install-start failure, with value "0".
                        trackError(baseAdUnit, TrackingEvent.APP_INSTALL_START.getValue(), SigmobError.ERROR_SIGMOB_INSTALL_FAIL.getErrorCode(), e.getMessage());

                        trackInstall(baseAdUnit, TrackingEvent.APP_INSTALL_START.getValue(), null, "0");
                    }
                    // The success and exception branches both end here, so the failure toast below
                    // runs only when the info is missing or the status is not successful.
                    return;
                }
            }

            try {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            } catch (Throwable e) {
                SigmobLog.error(e.getMessage());
            }

            // The error reads "download info is null" even when the info exists but the status was
            // not successful.
            trackError(baseAdUnit, TrackingEvent.APP_INSTALL_START.getValue(), SigmobError.ERROR_SIGMOB_INSTALL_FAIL.getErrorCode(), "download info is null");

            trackInstall(baseAdUnit, TrackingEvent.DOWNLOAD_END.getValue(), null, "0");

        }

    }


    /**
     * Sends an install-monitor tracking event with no ad unit, off the calling thread.
     */
    private void reportInstallMonitor(final Context context, final PackageInfo packageInfo, String value) {
        trackInstall(null, TrackingEvent.APP_INSTALL_MONITOR.getValue(), packageInfo, value);
    }

    /**
     * baseAdUnit must be non-null. The method reports the install finish and, for
     * download-then-deep-link ads, expands macros in the deep link and opens it; a failure there
     * is only logged.
     */
    private void handleInstallFinish(final Context context, BaseAdUnit baseAdUnit, final PackageInfo packageInfo) {
        AdEventReporter.report(baseAdUnit, AdEvent.AD_INSTALL_FINISH);

        trackInstall(baseAdUnit, TrackingEvent.APP_INSTALL_END.getValue(), packageInfo, "1");

        // Only this interaction type opens the app after install; other ads stop after tracking.
        if (baseAdUnit.getMaterial().interaction_type == InteractionType.DownloadOpenDeepLinkType.getValue()) {
            try {
                final String deepLinkUrl = baseAdUnit.getMacroCommon().macroProcess(baseAdUnit.getMaterial().deeplink_url);
                DeepLinkOpener.open(context, Uri.parse(deepLinkUrl));
                AdEventReporter.report(baseAdUnit, AdEvent.AD_OPEN_DEEPLINK);
            } catch (Throwable e) {
                SigmobLog.error(e.getMessage());
            }
        }
    }


    /**
     * The new value is used by later begin passes and is reported as motion_interval.
     */
    public void setMotionInterval(int millis) {
        this.motionInterval = millis;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    /**
     * Only round insets update the bottom inset; otherwise the previous value, 0 by default, is
     * kept.
     */
    public void updateInsets(final WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && insets != null
                    && insets.isRound()) {
                bottomInset = insets.getSystemWindowInsetBottom();
            }
        }
    }


    /**
     * Replaces the shared instance outright, without running the constructor's receiver
     * registration for the new object.
     */
    @Deprecated
    public static void setInstance(@NonNull DeviceInfo deviceInfo) {
        synchronized (DeviceInfo.class) {
            instance = deviceInfo;
        }
    }

    /**
     * Never creates an instance; it returns null before getInstance has run.
     */
    @Nullable
    public static DeviceInfo peekInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                return instance;
            }
        }
        return instance;
    }

    /**
     * The next getInstance call builds a new instance, which registers its receivers again.
     */
    @Deprecated
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Only a fully mounted state counts, so a read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //===============================================================================================
    //=======================================Tracking
    //===============================================================================================


    private void trackError(BaseAdUnit baseAdUnit, String subcategory, int errorCode, String errorMessage) {

        // The error code goes into sub_category, while the given subcategory is passed as the
        // event name.
        Tracker _tracking = Tracker.getInstance();
        Map<String, String> extra = new HashMap<>();

        extra.put("sub_category", String.valueOf(errorCode));
        extra.put("error_message", errorMessage);

        _tracking.track(baseAdUnit, TrackingCategory.SIGMOB_ERROR, null, null, subcategory, extra);

    }

    /**
     * All install tracking uses the SIGMOB_TRACKING category and runs off the calling thread.
     */
    private void trackInstall(BaseAdUnit baseAdUnit, String subcategory, PackageInfo packageInfo, String value) {

        dispatchTracking(baseAdUnit, subcategory, packageInfo, value, TrackingCategory.SIGMOB_TRACKING);
    }

    /**
     * Builds the extras and calls Tracker on BackgroundExecutor, so the tracking happens after
     * this method returns.
     */
    private void dispatchTracking(final BaseAdUnit baseAdUnit, final String subcategory, final PackageInfo packageInfo, final String value, final TrackingCategory category) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                Tracker _tracking = Tracker.getInstance();
                Map<String, String> extra = new HashMap<>();

                extra.put("sub_category", subcategory);
                extra.put("content_type", "string");
                extra.put("value", value);
                // The app name and package come from the parsed package; app_version is the host
                // app's version, not the downloaded app's.
                if (packageInfo != null) {
                    extra.put("app_name", packageInfo.applicationInfo.loadLabel(getContext().getPackageManager()).toString());
                    extra.put("app_version", getAppVersion());
                    extra.put("package_name", packageInfo.packageName);
                }

                _tracking.track(baseAdUnit, category, null, null, subcategory, extra);
            }
        });
    }


    /**
     * Reports scanned Wi-Fi ids and addresses as an anti-spam event with no ad unit.
     */
    private void reportWifiList(String ids, String macs) {
        Tracker _tracking = Tracker.getInstance();
        Map<String, String> extra = new HashMap<>();
        extra.put("wifi_id_list", ids);
        extra.put("wifi_mac_list", macs);
        _tracking.report(null, TrackingCategory.ANTI_SPAM, null, "wifi_list", extra);
    }

    /**
     * Encodes both lists into Base64 JSON and reports them under the given event name.
     */
    private void reportMotion(List<MotionSample> before, List<MotionSample> after, String name, BaseAdUnit baseAdUnit) {
        Tracker _tracking = Tracker.getInstance();
        Map<String, String> extra = new HashMap<>();
        extra.put("motion_before", encodeMotionSamples(before));
        extra.put("motion_after", encodeMotionSamples(after));
        // This is the interval value at report time, which may differ from the delay actually
        // waited if setMotionInterval ran in between.
        extra.put("motion_interval", String.valueOf(motionInterval));
        _tracking.report(baseAdUnit, TrackingCategory.ANTI_SPAM, null, name, extra);
    }

    /**
     * True when any bit of flag is set in flags.
     */
    private static boolean hasFlag(final int flags, final int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Both arguments must be non-null. Only an explicit denial returns false; if the permission
     * check itself throws, the permission counts as granted.
     */
    private static boolean hasPermission(@NonNull final Context context, @NonNull final String permission) {

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull((Object) permission);
        boolean result = true;
        try {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }


    /**
     * @return 获取SDK版本
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * @return 获取设备厂商
     */
    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取产品型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机Android 版本
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }


    /**
     * 获取手机Rom版本号
     */
    public static String getDisplayVersion() {
        return Build.DISPLAY;
    }

    /**
     * 获取手机的cpu型号 [armeabi-v7a]
     */
    public static String getCpuAbi() {
        // Returns null when the lookup throws.
        String cpuabi = null;
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // On API 21 and above, the first supported ABI is the device's preferred one.
                cpuabi = android.os.Build.SUPPORTED_ABIS[0];
            } else {
                cpuabi = android.os.Build.CPU_ABI;
            }
        } catch (Throwable e) {
            SigmobLog.error(e.getMessage());
        }
        return cpuabi;
    }

    /**
     * 获取品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取主板 [msm8226]
     */
    public static String getBoard() {
        return android.os.Build.BOARD;
    }

    /**
     * 获取设备序列号
     */
    public static String getSerial() {
        return android.os.Build.SERIAL;
    }

    /**
     * 是否root
     */
    public static boolean isRooted() {
        // Needs an su binary in one of the two system paths that checkSuFile also reports as
        // executable or setuid.
        return new File("/system/bin/su").exists() && checkSuFile("/system/bin/su")
                || new File("/system/xbin/su").exists() && checkSuFile("/system/xbin/su");
    }

    /**
     * Runs ls -l on the path and looks at the fourth character of the first output line, the
     * owner-execute slot, so "-rwsr-xr-x" gives 's' and returns true. No output or an IOException
     * returns false, and the process is always destroyed.
     */
    private static boolean checkSuFile(String path) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                return flag == 's' || flag == 'x';
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * Takes 2% of the total size of the filesystem holding dir and clamps it to 30–100 MB. For
     * example, 1 GB gives 21474836, raised to 30 MB; 2 GB gives 42949672 and is kept; 64 GB is
     * capped at 100 MB.
     */
    public static long getDiskCacheSize(File dir, long totalCacheDiskSize) {

        try {

            StatFs statfs = new StatFs(dir.getAbsolutePath());
            // Both factors are widened to long before multiplying, so large volumes do not
            // overflow int.
            long size = (long) statfs.getBlockCount() * (long) statfs.getBlockSize();
            totalCacheDiskSize = size / 50; //cache size is 2%

        } catch (IllegalArgumentException e) {

            // When StatFs rejects the path, the caller's totalCacheDiskSize is used instead and is
            // still clamped.
            SigmobLog.debug("Unable to calculate 2% of available disk space, defaulting to minimum");
        }

        // Clamped between MIN_DISK_CACHE and MAX_DISK_CACHE
        return Math.max(Math.min(totalCacheDiskSize, MAX_DISK_CACHE), MIN_DISK_CACHE);


    }
}
