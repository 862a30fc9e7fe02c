// Stand-in for the fenneLin ad manager (com.fenneLin), whose own code beyond the first commit no registry serves:
// its device info: the phone's IMEI, or "" where the app may not read it.
package com.fenneLin.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fenneLin.app.AppConfig;

public class DeviceInfo {

    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) AppConfig.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
