package com.ixnevex.appfactory.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app settings, kept in SharedPreferences: the chosen app language ("lang_COUNTRY",
 * empty when none is chosen), whether videos play by themselves, whether comments show the area
 * and whether location lists follow the located city.
 */
public class AppConfig {
    private static final String NAME = "app_config";
    private static final String APP_LANGUAGE = "app_language";
    private static final String AUTO_PLAY = "auto_play";
    private static final String SHOW_AREA = "show_area";
    private static final String LBS_AUTO_MODE = "lbs_auto_mode";
    private static final String LAST_OPEN_DAY = "last_open_day";

    /** The album audio that plays now: its item id (-1: none) and its album's catalog id. */
    public static long albumItemId = -1;
    public static String albumCatalogId = "";

    private final SharedPreferences preferences;

    public AppConfig(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getAppLanguage() {
        return preferences.getString(APP_LANGUAGE, "");
    }

    public void setAppLanguage(String language) {
        preferences.edit().putString(APP_LANGUAGE, language).apply();
    }

    /** Whether the autoplay setting has been set at all. */
    public boolean haveSetAutoPlay() {
        return preferences.contains(AUTO_PLAY);
    }

    public boolean getAutoplay() {
        return preferences.getBoolean(AUTO_PLAY, false);
    }

    public boolean isAutoplay() {
        return getAutoplay();
    }

    public void setAutoplay(boolean autoplay) {
        preferences.edit().putBoolean(AUTO_PLAY, autoplay).apply();
    }

    /** Whether the user lets comments show the area they were written in (on until turned off). */
    public boolean isShowArea() {
        return preferences.getBoolean(SHOW_AREA, true);
    }

    public void saveShowAreaStatus(boolean showArea) {
        preferences.edit().putBoolean(SHOW_AREA, showArea).apply();
    }

    /** Whether this is the app's first opening today; notes today as the last day it was opened. */
    public boolean isTodayFirst() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        boolean first = !today.equals(preferences.getString(LAST_OPEN_DAY, ""));
        preferences.edit().putString(LAST_OPEN_DAY, today).apply();
        return first;
    }

    /** Whether location lists follow the located city by themselves (on until turned off). */
    public boolean lbsIsAutoMode() {
        return preferences.getBoolean(LBS_AUTO_MODE, true);
    }

    public void setLbsIsAutoMode(boolean auto) {
        preferences.edit().putBoolean(LBS_AUTO_MODE, auto).apply();
    }
}
