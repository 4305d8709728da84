/*
 * Stand-in for the push SDK wrapper (JPush), which can't be had: it keeps the alias that the app
 * gives the device, and sends nothing.
 */
package com.lorverio.lib.jpush;

import android.content.Context;

public class JPushManager {
    private static String sAlias;

    public static void setAlias(Context context, String alias) {
        sAlias = alias;
    }

    public static void deleteAlias(Context context) {
        sAlias = null;
    }

    public static String getAlias() {
        return sAlias;
    }
}
