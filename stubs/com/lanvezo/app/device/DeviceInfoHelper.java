/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): collected the device's details for the SDK's server; here it keeps only that it was asked. */
package com.lanvezo.app.device;

import android.content.Context;

public class DeviceInfoHelper {
    private static boolean collected;

    public static void collect(Context context) {
        collected = true;
    }
}
