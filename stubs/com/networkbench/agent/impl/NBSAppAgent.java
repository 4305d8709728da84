/*
 * Stand-in for the Tingyun (NetworkBench) performance-monitoring agent (com.networkbench, not
 * served; an analytics agent that is not rebuilt here): takes the licence key and options and
 * starts nothing; it measures and sends nothing.
 */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {

    public static NBSAppAgent setLicenseKey(String key) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public NBSAppAgent setX5Enable(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }
}
