/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Records that another app was opened from this one. */
public class d_2$4 implements Runnable {
    final d_2 core;
    final Activity activity;
    final String packageName;
    final String deepLink;

    public d_2$4(d_2 core, Activity activity, String packageName, String deepLink) {
        this.core = core;
        this.activity = activity;
        this.packageName = packageName;
        this.deepLink = deepLink;
    }

    public void run() {
        Map<String, Object> event = new HashMap<>();
        event.put("PKG", packageName);
        event.put("DL", deepLink);
        core.c(event);
    }
}
