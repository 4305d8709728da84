package com.ixnevex.assembly.util;

import android.Manifest;

/** The permissions the program asks for, by feature. */
public class AppfactoryPermissionUtils {

    /** What the location features need. */
    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
