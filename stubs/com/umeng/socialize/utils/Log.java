/* Stand-in for the Umeng share SDK's log helper (com.umeng.socialize.utils.Log): writes to the platform log under the SDK's tag. */
package com.umeng.socialize.utils;

public class Log {
    private static final String TAG = "umengsocial";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
