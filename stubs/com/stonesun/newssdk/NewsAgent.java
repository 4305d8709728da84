/*
 * Stand-in for the stonesun news recommendation SDK's NewsAgent (not served): it keeps, per
 * detail page name, the detail screen's class that the app registers (its pages offer no share), and
 * the recommendation lists (NewsAFragment) it creates by name, each with its tag and the name of
 * the detail page that opens its items.
 */
package com.stonesun.newssdk;

import android.content.Context;
import android.os.Bundle;

import com.stonesun.newssdk.activity.ContentViewActivity;
import com.stonesun.newssdk.fragment.NewsAFragment;
import com.stonesun.newssdk.sharesdk.NewsSDKShare;

import java.util.HashMap;
import java.util.Map;

public class NewsAgent {
    private static Context context;
    private static boolean debugMode;
    private static final Map<String, Class<? extends ContentViewActivity>> contentActivities = new HashMap<>();
    private static final Map<String, NewsAFragment> fragments = new HashMap<>();

    public static void init(Context context) {
        NewsAgent.context = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debugMode) {
        NewsAgent.debugMode = debugMode;
    }

    public static void setShowShare(NewsSDKShare share, String contentName) {
    }

    public static void setContentViewActivity(ContentViewActivity activity, String contentName) {
        contentActivities.put(contentName, activity.getClass());
    }

    /** Creates the list called name, which recommends news under tag and opens them in the detail page contentName. */
    public static void createDefaultRecomFragment(String name, String tag, String contentName) {
        NewsAFragment fragment = new NewsAFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        arguments.putString("tag", tag);
        arguments.putString("contentName", contentName);
        fragment.setArguments(arguments);
        fragments.put(name, fragment);
    }

    public static NewsAFragment getDefaultRecomFragment(String name) {
        return fragments.get(name);
    }

    /** The detail screen registered for contentName, for the SDK's lists. */
    public static Class<? extends ContentViewActivity> getContentViewActivity(String contentName) {
        return contentActivities.get(contentName);
    }
}
