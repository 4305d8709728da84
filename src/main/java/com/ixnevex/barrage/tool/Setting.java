package com.ixnevex.barrage.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The viewer's barrage settings (colour without alpha, size code, position code) and the programme
 * alarm, kept in shared preferences.
 */
public class Setting {
    private static final String PREFS = "barrage_setting";
    private static int sLoc;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getColor(Context context) {
        return prefs(context).getInt("color", 0xFFFFFF);
    }

    public static void settingColor(Context context, int color) {
        prefs(context).edit().putInt("color", color & 0xFFFFFF).apply();
    }

    public static int getSize(Context context) {
        return prefs(context).getInt("size", 2);
    }

    public static void settingSize(Context context, int size) {
        prefs(context).edit().putInt("size", size).apply();
    }

    public static int getBarLocConfig(Context context) {
        return prefs(context).getInt("loc", 0);
    }

    public static void setBarLocConfig(Context context, int loc) {
        prefs(context).edit().putInt("loc", loc).apply();
        sLoc = loc;
    }

    /** Loads the stored position code for getLOC(). */
    public static void setLOC(Context context) {
        sLoc = getBarLocConfig(context);
    }

    public static int getLOC() {
        return sLoc;
    }

    public static String getAlarmTime(Context context) {
        return prefs(context).getString("alarm_time", null);
    }

    public static void setAlarmTime(Context context, String time) {
        prefs(context).edit().putString("alarm_time", time).apply();
    }

    public static void setAlarmName(Context context, String name) {
        prefs(context).edit().putString("alarm_name", name).apply();
    }
}
