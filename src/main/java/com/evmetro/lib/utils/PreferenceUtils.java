package com.evmetro.lib.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/** Values kept in the app's default preferences. */
public class PreferenceUtils {

    public static String getString(String key, String defValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
