package com.pelrelia.android.analytics;

import android.util.Log;

/**
 * The agent's log lines, tagged by the caller and prefixed with the class that writes them.
 */
final class HqyLog {

    private HqyLog() {
    }

    static void i(String tag, Class<?> from, String msg) {
        Log.i(tag, from.getSimpleName() + ": " + msg);
    }

    static void d(String tag, Class<?> from, String msg) {
        Log.d(tag, from.getSimpleName() + ": " + msg);
    }

    static void e(String tag, Class<?> from, String msg) {
        Log.e(tag, from.getSimpleName() + ": " + msg);
    }

    static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
