package com.pelvolin.lighthouse.common.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the time spent on each page, by the page's name.
 */
public class PageTracker {
    private static final Map<String, Long> STARTS = new HashMap<>();

    public static void onPageStart(String name) {
        STARTS.put(String.valueOf(name), SystemClock.elapsedRealtime());
    }

    public static void onPageEnd(String name) {
        Long start = STARTS.remove(String.valueOf(name));
        if (start != null) {
            Log.i("PageTracker", name + ": " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
