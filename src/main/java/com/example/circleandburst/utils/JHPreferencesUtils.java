package com.example.circleandburst.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's settings (base_url, upload_img, groupId ...), kept in shared preferences. A key
 * that was never stored reads the system property "circleandburst." + key, or "".
 */
public class JHPreferencesUtils {

    private static final String NAME = "jh_preferences";

    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, System.getProperty("circleandburst." + key, ""));
    }
}
