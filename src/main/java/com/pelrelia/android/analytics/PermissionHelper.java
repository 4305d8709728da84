/*
 * Answers permission questions for the host app. selfPermissionGranted reports whether a
 * permission is granted right now, picking the check by device API level and by the target SDK
 * from getTargetSdk, while hasPermission only tells whether the manifest requests it.
 */
package com.pelrelia.android.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

final class PermissionHelper {


    /**
     * Below API 23 this returns true without checking, since permissions are granted at install.
     * On 23+, apps targeting 23+ use ContextCompat; older targets use PermissionChecker, which
     * also reports app-op revocation, so a target-22 app on an API 26 device with the permission
     * turned off by the user gets false.
     */
    static boolean selfPermissionGranted(Context context, String permission) {

        boolean isGranted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            // apps targeting 23+ are checked through the runtime permission model
            if (PermissionHelper.getTargetSdk(context) >= 23) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    isGranted = true;
                } else {
                    isGranted = false;
                }
            } else {
                if (PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    isGranted = true;
                } else {
                    isGranted = false;
                }
            }
        }
        return isGranted;
    }

    static int getTargetSdk(Context context) {
        // Stays -1 if the lookup fails, which selfPermissionGranted treats as a target below 23.
        int targetSdk = -1;
        try {
            PackageInfo packageInfoForTargetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdk = packageInfoForTargetSdkVersion.applicationInfo.targetSdkVersion;
        } catch (Exception e) {
        }
        return targetSdk;
    }

    static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        try {
            PackageInfo packageInfoForPermission = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfoForPermission.requestedPermissions;
            // requestedPermissions is null when the manifest requests nothing; matching is exact
            // string equality.
            if (permissions != null && permissions.length > 0) {
                for (String perm : permissions) {
                    if (perm.equals(permission)) {
                        hasPermission = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return hasPermission;
    }
}
