package com.pelvolin.lighthouse.common.app;

import android.content.Context;

/**
 * The program's globals, set when the application starts.
 */
public class AppGlobals {
    public static Context APP_CONTEXT;
}
