/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the live player's reports to the SDK's server: sent nowhere here. */
package com.lanvezo.app.report;

public class LiveReporter {
    public static void onPrepared(Object... args) {
    }

    public static void onPlayEnd(Object... args) {
    }

    public static void onPlayError(Object... args) {
    }

    public static void onStart(Object... args) {
    }

    public static void onPause(Object... args) {
    }

    public static void onResume(Object... args) {
    }

    public static void onUrlFailed(Object... args) {
    }
}
