/*
 * Stand-in for the Shuwen analytics SDK (com.shuwen.analytics, not served; an analytics service
 * that is not rebuilt here): keeps the events it is given, once initialised, instead of sending
 * them to its log server.
 */
package com.shuwen.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SHWAnalytics {
    /** One recorded event. */
    public static class Event {
        public final String name;
        public final Map<String, String> info;

        Event(String name, Map<String, String> info) {
            this.name = name;
            this.info = info;
        }
    }

    private static SHWAnalyticsConfig config;
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    public static void init(Context context, SHWAnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    public static void recordEvent(String name, Map<String, String> info, boolean immediately) {
        if (config != null) {
            events.add(new Event(name, new LinkedHashMap<>(info)));
        }
    }

    /** The events recorded so far. */
    public static List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
