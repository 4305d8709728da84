package com.pelvolin.frame.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelvolin.frame.app.BaseFrameActivity;

public class AppUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Leaves the program: every open screen is finished. */
    public static void quitSystem() {
        BaseFrameActivity.finishAll();
    }
}
