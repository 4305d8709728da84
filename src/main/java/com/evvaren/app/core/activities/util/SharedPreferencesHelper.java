package com.evvaren.app.core.activities.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvaren.app.core.activities.app.Core;

/**
 * One preferences file of text values: put stores a value as text, getSharedPreference reads it back.
 */
public class SharedPreferencesHelper {
    private final String name;

    public SharedPreferencesHelper(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return Core.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        prefs().edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public Object getSharedPreference(String key, Object defaultValue) {
        return prefs().getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
