/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Records that a notification opened the app. */
public class d_2$3 implements Runnable {
    final d_2 core;
    final String notificationId;
    final Activity activity;

    public d_2$3(d_2 core, String notificationId, Activity activity) {
        this.core = core;
        this.notificationId = notificationId;
        this.activity = activity;
    }

    public void run() {
        Map<String, Object> event = new HashMap<>();
        event.put("NID", notificationId);
        core.c(event);
    }
}
