package com.evvaren.app.core.activities.app;

import android.content.Context;
import android.os.Handler;

import com.evvaren.app.core.activities.util.SharedPreferencesHelper;

/**
 * Entry to the module's shared pieces: its settings, the main-thread handler and the stored user.
 * The host app may hand its context to init; otherwise the running application's is used.
 */
public final class Core {
    private static SharedPreferencesHelper sPreferences;

    public static Configurator init(Context context) {
        Configurator.CORE_CONFIGS.put(ConfigType.APPLICATION_CONTEXT, context.getApplicationContext());
        return Configurator.getInstance();
    }

    public static Context getApplicationContext() {
        Object context = Configurator.CORE_CONFIGS.get(ConfigType.APPLICATION_CONTEXT);
        if (context == null) {
            try {
                context = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application context", e);
            }
            Configurator.CORE_CONFIGS.put(ConfigType.APPLICATION_CONTEXT, context);
        }
        return (Context) context;
    }

    public static Handler getHandler() {
        if (!Boolean.TRUE.equals(Configurator.CORE_CONFIGS.get(ConfigType.CONFIG_READY))) {
            Configurator.getInstance().config();
        }
        return Configurator.getInstance().getConfiguration(ConfigType.HANDLER);
    }

    /** The module's stored user. */
    public static synchronized SharedPreferencesHelper getInstance() {
        if (sPreferences == null) {
            sPreferences = new SharedPreferencesHelper("activities_user");
        }
        return sPreferences;
    }
}
