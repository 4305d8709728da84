/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the device's parameters sent with the SDK's events. */
package com.lanvezo.app.data;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

public class DeviceParamBuilder {
    public static HashMap<String, String> build(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", Build.MODEL);
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        params.put("package", context.getPackageName());
        return params;
    }
}
