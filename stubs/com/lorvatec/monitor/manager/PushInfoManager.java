/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.manager;

import android.content.Context;

/** Push data of the app. */
public class PushInfoManager {
    public interface PushListener {
        void onClick(String url);
    }

    public Context a;

    public static PushInfoManager a(Context context) {
        PushInfoManager manager = new PushInfoManager();
        manager.a = context.getApplicationContext();
        return manager;
    }
}
