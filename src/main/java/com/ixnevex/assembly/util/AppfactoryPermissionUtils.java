package com.ixnevex.assembly.util;

import android.Manifest;
import android.content.Context;

/** The permissions the program asks for, by feature. */
public class AppfactoryPermissionUtils {

    /** What the location features need. */
    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /** What the app can't start without (the splash asks, and ends the app when refused): its files. */
    public static String[] getSplashMustPermissions(Context context) {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** What the splash asks for but the app can start without: the location. */
    public static String[] getSplashNormalPermissions(Context context) {
        return getLocationPermissions();
    }
}
