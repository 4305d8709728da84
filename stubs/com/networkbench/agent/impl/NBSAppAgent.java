/*
 * Stand-in for the Tingyun (NetworkBench) performance-monitoring agent (com.networkbench, not
 * served; an analytics agent that is not rebuilt here): keeps the licence key and options it is
 * given and that it was started; it measures and sends nothing.
 */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private static NBSAppAgent agent;

    private final String licenseKey;
    private boolean locationServiceEnabled;
    private boolean x5Enable;
    private boolean started;

    private NBSAppAgent(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String key) {
        agent = new NBSAppAgent(key);
        return agent;
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        locationServiceEnabled = enabled;
        return this;
    }

    public NBSAppAgent setX5Enable(boolean enabled) {
        x5Enable = enabled;
        return this;
    }

    public void start(Context context) {
        started = licenseKey != null && !licenseKey.isEmpty();
    }

    public static boolean isStarted() {
        return agent != null && agent.started;
    }
}
