package com.pelrelia.android.analytics;

import android.content.Context;

import org.json.JSONObject;

/**
 * Records the device and app facts once per session ("clientData") and, under POST_NOW, starts
 * the upload of the cached records.
 */
final class ClientDataManager {

    private final Context appContext;

    ClientDataManager(Context context) {
        appContext = context.getApplicationContext();
    }

    void postClientData() throws Exception {
        DeviceInfo deviceInfo = DeviceInfo.getInstance(appContext);
        JSONObject clientData = new JSONObject();
        clientData.put("sessionId", CommonUtil.getSessionId(appContext));
        clientData.put("time", deviceInfo.getDeviceTime());
        clientData.put("appKey", AppInfo.getAppKey(appContext));
        clientData.put("version", AppInfo.getAppVersion(appContext));
        clientData.put("osVersion", deviceInfo.getOsVersion());
        clientData.put("deviceName", deviceInfo.getDeviceName());
        clientData.put("deviceId", deviceInfo.getDeviceId());
        clientData.put("androidId", deviceInfo.getAndroidId());
        clientData.put("imei", deviceInfo.getDeviceIMEI());
        clientData.put("imsi", deviceInfo.getIMSI());
        clientData.put("wifiMAC", deviceInfo.getWifiMac());
        clientData.put("salt", CommonUtil.getSALT(appContext));
        clientData.put("userIdentifier", CommonUtil.getUserIdentifier(appContext));
        clientData.put("isEmulator", AntiEmulator.getInstance().isEmulator());
        ApkInfo apkInfo = PackageUtil.getInstance(appContext).getApkInfo();
        if (apkInfo != null) {
            clientData.put("apkInfo", apkInfo.toJsonObject());
        }
        clientData.put("libVersion", "1.04");
        CommonUtil.saveInfoToFile("clientData", clientData, appContext);
        if (CommonUtil.getReportPolicyMode(appContext) == HqyAgent.SendPolicy.POST_NOW
                && CommonUtil.isNetworkAvailable(appContext)) {
            new UploadHistoryLog(appContext).start();
        }
    }
}
