/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which can't be had: page sessions
 * are reported nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
