/* Stand-in for the Baidu map SDK's start (map SDK, not served): it notes that the SDK was started with the application. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context application;

    public static void initialize(Context context) {
        application = context.getApplicationContext();
    }
}
