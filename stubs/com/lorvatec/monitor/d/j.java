/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.d;

import android.content.Context;

/** The SDK's stored settings: app key, channel, debug mode and service flag. */
public class j {
    static String appKey = "";
    static String channel = "";
    static boolean debug;

    public static void a(Context context) {
    }

    public static void i(String key) {
        appKey = key;
    }

    public static void h(String value) {
        channel = value;
    }

    public static String B() {
        return "1";
    }

    public static void a(boolean mode) {
        debug = mode;
    }
}
