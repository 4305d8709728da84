/*
 * Starts the imported agent with the given license key, location service and X5 enabled, bound to
 * the application context.
 */
package com.calvevo.sdk;

import android.content.Context;

import com.networkbench.agent.impl.NBSAppAgent;

public class CalveVoUtils {
    public static void regist(Context context, String key) {
        NBSAppAgent.setLicenseKey(key).withLocationServiceEnabled(true).setX5Enable(true).start(context.getApplicationContext());
    }
}
