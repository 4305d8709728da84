/*
 * Caches the app key and the version name in static fields for the process. The app key comes from
 * shared preferences first, then from the HQY_APPKEY manifest meta-data, which is then written
 * back to preferences.
 */
package com.pelrelia.android.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

final class AppInfo {

    private static volatile String versionName = null;
    private static volatile String appKey = null;

    static String getAppKey(Context context) {

        SharedPrefUtil sp = SharedPrefUtil.getInstance(context);

        // Example: on a first run the preferences are empty, so the meta-data value is read and
        // stored. On the next process start, the stored value is found first.
        if (TextUtils.isEmpty(appKey)) {
            appKey = sp.getValue("appKey", "");
        }
        //本地存储中没有时，从metaData获取
        if (TextUtils.isEmpty(appKey)) {
            appKey = PackageUtil.getInstance(context).getMetaData("HQY_APPKEY");
            // 记录到本地存储
            sp.setValue("appKey", appKey);
        }
        return appKey;
    }

    static String getAppVersion(Context context) {
        // If the lookup fails, versionName stays null, so the next call tries again.
        if (versionName == null) {
            // 获取版本号信息
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                if (pi != null) {
                    versionName = pi.versionName;
                }
            } catch (Exception e) {
                HqyLog.e("HQYAgent", AppInfo.class, e.toString());
            }
        }
        return versionName;
    }

}
