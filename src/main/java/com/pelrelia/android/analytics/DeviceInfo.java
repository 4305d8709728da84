package com.pelrelia.android.analytics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device facts that the agent's records carry. A value that can't be read (no permission, no
 * such hardware) is "".
 */
final class DeviceInfo {

    private final Context appContext;

    private DeviceInfo(Context context) {
        appContext = context.getApplicationContext();
    }

    static DeviceInfo getInstance(Context context) {
        return new DeviceInfo(context);
    }

    long getDeviceTime() {
        return System.currentTimeMillis();
    }

    String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The IMEI where it can be read, else the Android id.
     */
    String getDeviceId() {
        String imei = getDeviceIMEI();
        return TextUtils.isEmpty(imei) ? getAndroidId() : imei;
    }

    String getAndroidId() {
        try {
            String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    String getDeviceIMEI() {
        if (!CommonUtil.checkPermissions(appContext, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            String imei = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    String getIMSI() {
        if (!CommonUtil.checkPermissions(appContext, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            String imsi = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    String getWifiMac() {
        if (!CommonUtil.checkPermissions(appContext, Manifest.permission.ACCESS_WIFI_STATE)) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }
}
