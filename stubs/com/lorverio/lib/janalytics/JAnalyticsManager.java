/*
 * Stand-in for the analytics SDK wrapper (JAnalytics), which can't be had: it sends nothing.
 */
package com.lorverio.lib.janalytics;

import android.content.Context;

public class JAnalyticsManager {

    public static void onEvent(Context context, String eventId) {
    }
}
