package com.pelvolin.frame.app;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the framework: keeps the application context for the framework's utilities.
 */
public class BaseApp extends Application {
    public static Context APP_CONTEXT;

    @Override
    public void onCreate() {
        super.onCreate();
        APP_CONTEXT = this;
    }
}
