/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): collected the device's details for the SDK's server, which is not rebuilt; here it collects nothing. */
package com.lanvezo.app.device;

import android.content.Context;

public class DeviceInfoHelper {
    public static void collect(Context context) {
    }
}
