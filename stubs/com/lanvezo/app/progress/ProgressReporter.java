/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the progress reports to the SDK's server, kept here as events. */
package com.lanvezo.app.progress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProgressReporter {
    /** what it was told, one line an event */
    public static final List<String> EVENTS = new ArrayList<>();

    private static synchronized void record(String event, Object... args) {
        EVENTS.add(event + Arrays.toString(args));
    }

    public static void onPrepared(Object... args) {
        record("onPrepared", args);
    }

    public static void onPlayEnd(Object... args) {
        record("onPlayEnd", args);
    }

    public static void setVideoId(Object... args) {
        record("setVideoId", args);
    }

    public static void onTick(Object... args) {
        record("onTick", args);
    }

    public static void onPause(Object... args) {
        record("onPause", args);
    }

    public static void onResume(Object... args) {
        record("onResume", args);
    }

    public static void onLoadStart(Object... args) {
        record("onLoadStart", args);
    }
}
