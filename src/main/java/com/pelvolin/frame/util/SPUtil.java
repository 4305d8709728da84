package com.pelvolin.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvolin.frame.app.BaseApp;

import java.util.HashSet;
import java.util.Set;

/**
 * The program's settings, in one shared preferences file.
 */
public class SPUtil {
    private static SharedPreferences sp() {
        return BaseApp.APP_CONTEXT.getSharedPreferences("frame_sp", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putStringSet(String key, Set<String> value) {
        sp().edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    /** A copy of the stored set, or null when none is stored. */
    public static Set<String> getStringSet(String key) {
        Set<String> set = sp().getStringSet(key, null);
        return set == null ? null : new HashSet<>(set);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
