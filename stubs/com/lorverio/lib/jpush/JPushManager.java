/*
 * Stand-in for the push SDK wrapper (JPush), which can't be had: there is no push service, so
 * the device's alias is set and deleted nowhere.
 */
package com.lorverio.lib.jpush;

import android.content.Context;

public class JPushManager {

    public static void setAlias(Context context, String alias) {
    }

    public static void deleteAlias(Context context) {
    }
}
