package com.pelvolin.frame.util;

import android.content.Context;

import java.util.UUID;

public class DeviceUtil {
    /** An id made once for this installation and kept in the settings. */
    public static String getUUID() {
        String uuid = SPUtil.getString("device_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            SPUtil.putString("device_uuid", uuid);
        }
        return uuid;
    }

    /** The system's font scale, 1.0 for the standard size. */
    public static float getSysFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }
}
