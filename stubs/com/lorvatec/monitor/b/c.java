/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.b;

import android.content.Context;

/** The SDK's device data. */
public class c {
    public static Context context;

    public static class a {
        public static void a() {
        }
    }

    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
