/*
 * Stand-in for the analytics SDK wrapper (JAnalytics), which can't be had: it counts the events it
 * is given and sends nothing.
 */
package com.lorverio.lib.janalytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JAnalyticsManager {
    private static final Map<String, Integer> sEvents = new HashMap<>();

    public static synchronized void onEvent(Context context, String eventId) {
        Integer n = sEvents.get(eventId);
        sEvents.put(eventId, n == null ? 1 : n + 1);
    }

    public static synchronized int count(String eventId) {
        Integer n = sEvents.get(eventId);
        return n == null ? 0 : n;
    }
}
