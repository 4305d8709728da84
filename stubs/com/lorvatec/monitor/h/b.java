/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.h;

import android.content.Context;

/** The debug log. */
public class b {
    static boolean on;

    public static void a(Context context) {
    }

    public static void d() {
        on = true;
    }

    public static void a() {
        on = false;
    }
}
