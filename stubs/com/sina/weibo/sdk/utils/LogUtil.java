/*
 * Stand-in for the Sina Weibo SDK's LogUtil (com.sina.weibo.sdk, not served on Maven Central):
 * writes to the Android log.
 */
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
