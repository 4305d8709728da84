/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics, not served; an analytics service that
 * is not rebuilt here): keeps the page that is resumed.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    static Context resumed;

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }
}
