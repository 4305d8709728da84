/*
 * Stand-in for the Shuwen analytics SDK (com.shuwen.analytics, not served; an analytics service
 * that is not rebuilt here): its settings.
 */
package com.shuwen.analytics;

public class SHWAnalyticsConfig {
    private final String logServer;

    SHWAnalyticsConfig(String logServer) {
        this.logServer = logServer;
    }

    public static class Builder {
        private String logServer;

        public Builder logServer(String logServer) {
            this.logServer = logServer;
            return this;
        }

        public SHWAnalyticsConfig build() {
            return new SHWAnalyticsConfig(logServer);
        }
    }
}
