/*
 * Finds the class name of the activity currently in front, and builds a fragment's name prefixed
 * with the class names of up to three ancestor fragments. The single instance holds one Callback.
 * Once that Callback is registered with an Application, it keeps the name of the activity last
 * created, started or resumed in a volatile field. getActivityName falls back to that field when a
 * Context cannot give a name directly. When the tracked activity pauses, stops, saves state or is
 * destroyed, the Callback passes its name to HeartBeat's onStop; the last two also clear the
 * stored name.
 */
package com.pelrelia.android.analytics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Fragment;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.util.List;

final class ActivityUtil {

    /**
     * Created eagerly, so getActivityName can read currentActivityName even before anyone asks for
     * the callbacks.
     */
    private Callback activityLifecycleCallbacks = new Callback();

    private ActivityUtil() {
    }

    /**
     * Lazy holder idiom: the JVM initialises SingletonHolder on the first call, so the one
     * instance is created without explicit locking.
     */
    static ActivityUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the same Callback on every call; a new one is built only if the field is null.
     */
    Callback getLifecycleCallbacks() {
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new Callback();
        }
        return activityLifecycleCallbacks;
    }

    /**
     * Resolution order: a null context returns the name recorded by the callbacks. An Activity
     * context gives its own component class name. Any other context asks ActivityManager for the
     * top task, but only when checkPermissions reports GET_TASKS. If the name is still empty on
     * API 14 or above, the recorded name is used. Example: an application context without
     * GET_TASKS on API 23 skips both direct lookups and returns whatever the Callback last stored.
     */
    String getActivityName(Context context) {
        String currentPageName = "";
        if (context == null) {
            currentPageName = activityLifecycleCallbacks.currentActivityName;
        } else {
            if (context instanceof Activity) {
                try {
                    currentPageName = ((Activity) context).getComponentName().getClassName();
                } catch (Exception e) {
                    // The failure is logged and the name stays empty, so the later fallback to the
                    // recorded name still applies.
                    HqyLog.e("can not get name", e);
                }
            } else if (CommonUtil.checkPermissions(context, "android.permission.GET_TASKS")) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // getRunningTasks(1) may return an empty list; the name then stays empty.
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                if (tasks != null && !tasks.isEmpty()) {
                    ComponentName cn = tasks.get(0).topActivity;
                    currentPageName = cn.getClassName();
                }
            }
            if (TextUtils.isEmpty(currentPageName) && Build.VERSION.SDK_INT >= 14) {
                currentPageName = activityLifecycleCallbacks.currentActivityName;
            } else if (TextUtils.isEmpty(currentPageName) && Build.VERSION.SDK_INT >= 21)//5.0+
            {
                currentPageName = getActivityName21(context);
            }
        }
        return currentPageName;
    }

    /**
     * Queries usage events from the last second and returns the class of the first
     * ACTIVITY_RESUMED event found. It returns "" below API 21, when PACKAGE_USAGE_STATS is not
     * reported as granted, or when no resume happened in that window.
     */
    private String getActivityName21(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return "";
        }
        String currentPageName = "";
        if (CommonUtil.checkPermissions(context, "android.permission.PACKAGE_USAGE_STATS")) {
            long end = System.currentTimeMillis();
            // The query window is 1000 ms ending now, so only very recent foreground changes are
            // seen.
            long begin = end - 1000;
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            UsageEvents usageEvents = usageStatsManager.queryEvents(begin, end);
            // first activity brought to the foreground within the last second
            while (usageEvents.hasNextEvent()) {
                // getNextEvent fills in the Event object it is given, so each iteration supplies a
                // fresh one.
                UsageEvents.Event event = new UsageEvents.Event();
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                    return event.getClassName();
                }
            }
        }
        return currentPageName;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    static String getFragmentAndParentsName(android.app.Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        android.app.Fragment parent = fragment.getParentFragment();
        StringBuilder sb = new StringBuilder(fragment.getClass().getName());
        int level = 0;
        //注意：需要考虑循环引用的问题
        while (parent != null && level < 3) {
            // The separator is inserted at index 0 first and the parent name after it, so each new
            // ancestor ends up ahead of everything already in the builder.
            sb.insert(0, "##@c@##");
            sb.insert(0, parent.getClass().getName());
            parent = parent.getParentFragment();
            level++;
        }
        return sb.toString();
    }

    /**
     * Same walk as the framework overload, for support-library fragments, with no API-level
     * requirement.
     */
    static String getFragmentAndParentsName(android.support.v4.app.Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        android.support.v4.app.Fragment parent = fragment.getParentFragment();
        StringBuilder sb = new StringBuilder(fragment.getClass().getName());
        int level = 0;
        //注意：需要考虑循环引用的问题
        while (parent != null && level < 3) {
            sb.insert(0, "##@c@##");
            sb.insert(0, parent.getClass().getName());
            parent = parent.getParentFragment();
            level++;
        }
        return sb.toString();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    static class Callback implements Application.ActivityLifecycleCallbacks {

        /**
         * volatile, so getActivityName called on another thread sees the latest name written by
         * the main-thread lifecycle callbacks.
         */
        volatile String currentActivityName = "";

        private Callback() {
        }

        /**
         * Prefers the component's class name and falls back to the runtime class name. A null
         * activity gives "", and the empty check turns a null name into "".
         */
        private String getActivityName(Activity activity) {
            String name = "";
            if (activity == null) {
            } else {
                ComponentName cn = activity.getComponentName();
                if (cn != null) {
                    name = cn.getClassName();
                } else {
                    Class<?> clazz = activity.getClass();
                    name = clazz.getName();
                }
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
            }
            return name;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivityName = getActivityName(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivityName = getActivityName(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivityName = getActivityName(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Reports only when the pausing activity is the one being tracked. The name is not
            // cleared here, so a following onActivityStopped for the same activity reports again.
            String name = getActivityName(activity);
            if (currentActivityName.equals(name)) {
                HeartBeat.getInstance(activity).onStop(name);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            String name = getActivityName(activity);
            if (currentActivityName.equals(name)) {
                HeartBeat.getInstance(activity).onStop(name);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // Clearing the name after reporting means a later onActivityDestroyed for the same
            // activity finds no match and does not report a second time.
            String name = getActivityName(activity);
            if (currentActivityName.equals(name)) {
                HeartBeat.getInstance(activity).onStop(name);
                currentActivityName = "";
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String name = getActivityName(activity);
            if (currentActivityName.equals(name)) {
                HeartBeat.getInstance(activity).onStop(name);
                currentActivityName = "";
            }
        }
    }

    private static class SingletonHolder {
        static final ActivityUtil INSTANCE = new ActivityUtil();
    }

}
