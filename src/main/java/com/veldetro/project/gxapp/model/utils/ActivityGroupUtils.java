package com.veldetro.project.gxapp.model.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's open screens, in the order they opened.
 */
public class ActivityGroupUtils {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
