/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): tracks how long a video is watched (prepared or resumed until paused or ended). */
package com.lanvezo.app.tracker;

import android.content.Context;

public class PlayTracker {
    private static long playStart;
    private static long played;

    public static void init(Context context) {
    }

    public static void start() {
        played = 0;
        playStart = 0;
    }

    public static void onLoadStart(String tag) {
        played = 0;
        playStart = 0;
    }

    public static void setPlayUrl(String url) {
    }

    public static void onPrepared(long duration, long startPosition) {
        playStart = System.currentTimeMillis();
    }

    public static void onResume() {
        playStart = System.currentTimeMillis();
    }

    public static void onPause() {
        stopClock();
    }

    public static void onPosition(long newPosition) {
    }

    /** The milliseconds watched, the clock then stopped. */
    public static long onPlayEnd() {
        stopClock();
        return played;
    }

    public static long onPlayError() {
        return onPlayEnd();
    }

    private static void stopClock() {
        if (playStart > 0) {
            played += System.currentTimeMillis() - playStart;
            playStart = 0;
        }
    }
}
