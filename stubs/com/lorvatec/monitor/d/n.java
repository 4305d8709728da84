/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.d;

import android.content.Context;

/** Device checks. */
public class n {
    /** The channel stored on the device: none. */
    public static String d(Context context) {
        return "";
    }

    /** Whether the named service runs: it never does here. */
    public static boolean b(Context context, String service) {
        return false;
    }

    /** Whether the named class is in the app. */
    public static boolean a(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
