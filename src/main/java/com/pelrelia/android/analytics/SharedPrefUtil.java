package com.pelrelia.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The agent's stored values (app key, session, salt), in the preferences file "HqyAgent".
 */
final class SharedPrefUtil {

    private final SharedPreferences sp;

    private SharedPrefUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("HqyAgent", Context.MODE_PRIVATE);
    }

    static SharedPrefUtil getInstance(Context context) {
        return new SharedPrefUtil(context);
    }

    String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    void setValue(String key, String value) {
        sp.edit().putString(key, value).commit();
    }
}
