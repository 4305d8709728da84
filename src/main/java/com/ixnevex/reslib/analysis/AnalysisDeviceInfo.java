package com.ixnevex.reslib.analysis;

import android.content.Context;

import com.ixnevex.reslib.device.DeviceInfo;

/** The device part of an analytics event, made once per process. */
public class AnalysisDeviceInfo {
    private static AnalysisDeviceInfo instance;

    public String device_model;
    public String device_factory;
    public String system_version;
    public String app_version;
    public String net_mode;

    public static synchronized AnalysisDeviceInfo getInstance(Context context) {
        if (instance == null) {
            DeviceInfo device = DeviceInfo.getDeviceInfo(context);
            DeviceInfo.Device4SeverInfo server = device.getDeviceInfo4Server();
            AnalysisDeviceInfo info = new AnalysisDeviceInfo();
            info.device_model = device.getMoblieType();
            info.device_factory = device.getMobileFactory();
            info.system_version = device.getOsVersion();
            info.app_version = server.app_version;
            info.net_mode = device.netMode;
            instance = info;
        }
        return instance;
    }
}
