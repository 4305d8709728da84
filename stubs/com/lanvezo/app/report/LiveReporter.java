/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the live player's reports to the SDK's server, kept here as events. */
package com.lanvezo.app.report;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveReporter {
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

    public static void onPlayError(Object... args) {
        record("onPlayError", args);
    }

    public static void onStart(Object... args) {
        record("onStart", args);
    }

    public static void onPause(Object... args) {
        record("onPause", args);
    }

    public static void onResume(Object... args) {
        record("onResume", args);
    }

    public static void onUrlFailed(Object... args) {
        record("onUrlFailed", args);
    }
}
