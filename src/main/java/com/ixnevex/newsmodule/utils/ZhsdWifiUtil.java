package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Link items that lead to the city's free Wi-Fi: their address has the "wifi" scheme, and they
 * open the phone's Wi-Fi settings to join it.
 */
public class ZhsdWifiUtil {
    public static final String SCHEME = "wifi://";

    public static boolean isWifiItem(String url) {
        return url != null && url.toLowerCase().startsWith(SCHEME);
    }

    public static void wifiSomething(Context context, String url) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
