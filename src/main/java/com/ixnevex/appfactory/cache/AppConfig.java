package com.ixnevex.appfactory.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app settings, kept in SharedPreferences: the chosen app language ("lang_COUNTRY",
 * empty when none is chosen) and whether videos play by themselves.
 */
public class AppConfig {
    private static final String NAME = "app_config";
    private static final String APP_LANGUAGE = "app_language";
    private static final String AUTO_PLAY = "auto_play";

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

    public void setAutoplay(boolean autoplay) {
        preferences.edit().putBoolean(AUTO_PLAY, autoplay).apply();
    }
}
