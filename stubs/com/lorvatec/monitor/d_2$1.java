/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor;

import android.content.Context;

/** A start-up task of the core. */
public class d_2$1 implements Runnable {
    final d_2 core;
    final Context context;

    public d_2$1(d_2 core, Context context) {
        this.core = core;
        this.context = context;
    }

    public void run() {
        core.a_4 = context.getApplicationContext();
    }
}
