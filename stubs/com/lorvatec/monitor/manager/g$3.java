/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.manager;

import android.content.Context;

/** Sign-off of the user. */
public class g$3 implements Runnable {
    final Context context;

    public g$3(Context context) {
        this.context = context;
    }

    public void run() {
        com.lorvatec.monitor.d_2.user = null;
    }
}
