package com.ixnevex.model.utils;

import android.util.Log;

/** The app's debug log, under one tag. */
public class LogUtil {
    static final String TAG = "appfactory";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
