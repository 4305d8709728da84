/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the progress reports to the SDK's server: sent nowhere here. */
package com.lanvezo.app.progress;

public class ProgressReporter {
    public static void onPrepared(Object... args) {
    }

    public static void onPlayEnd(Object... args) {
    }

    public static void setVideoId(Object... args) {
    }

    public static void onTick(Object... args) {
    }

    public static void onPause(Object... args) {
    }

    public static void onResume(Object... args) {
    }

    public static void onLoadStart(Object... args) {
    }
}
