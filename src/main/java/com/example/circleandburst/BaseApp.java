package com.example.circleandburst;

import android.app.Application;

/**
 * The module's Application. Adapters use it as a context that outlives any one screen.
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
