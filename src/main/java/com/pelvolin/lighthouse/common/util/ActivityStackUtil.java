package com.pelvolin.lighthouse.common.util;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stack of open screens, and the record of what the user visits: channels, news, modules and
 * the time spent on keyed pages.
 */
public class ActivityStackUtil {
    private static final String               TAG        = "ActivityStack";
    private static final List<Activity>       ACTIVITIES = new ArrayList<>();
    private static final Map<String, Long>    PAGE_START = new HashMap<>();

    public static void addActivity(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static void recordChannel(Activity activity, String title, String channelId) {
        record(activity, "channel", title, channelId);
    }

    public static void recordRecentNews(Activity activity, String title, String newsId) {
        record(activity, "news", title, newsId);
    }

    /** A reading resource (book or journal) was opened. */
    public static void recordVisit(Activity activity, String title, String resourceId) {
        record(activity, "visit", title, resourceId);
    }

    /** The title of the page shown for id became known. */
    public static void updateTitle(Activity activity, String title, String id) {
        record(activity, "title", title, id);
    }

    public static void onPageStart(String key) {
        PAGE_START.put(key, SystemClock.elapsedRealtime());
    }

    public static void onPageEnd(Activity activity, String title, String key) {
        Long start = PAGE_START.remove(key);
        if (start != null) {
            record(activity, "page", title, key + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    /** The user entered the module (key); onModuleExit records the time spent in it. */
    public static void onModuleEnter(String key) {
        onPageStart(key);
    }

    public static void onModuleExit(Activity activity, String title, String key) {
        onPageEnd(activity, title, key);
    }

    private static void record(Activity activity, String type, String title, String id) {
        Log.i(TAG, type + ": " + title + " (" + id + ") in " + activity.getClass().getSimpleName());
    }
}
