/* Stand-in for Baidu mobile statistics (analytics): keeps its key and channel and whether it was started; sends nothing. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static boolean debugOn;
    public static String appKey;
    public static String appChannel;
    public static boolean started;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppChannel(String channel) {
        appChannel = channel;
    }

    public static void start(Context context) {
        started = true;
    }
}
