package com.ixnevex.assembly.util;

import android.content.Context;

/**
 * The app's log writer, one per process, which the home screen stops when the app ends. Nothing in
 * the program starts it, so there is no writer running to stop.
 */
public class LogcatHelper {

    private static LogcatHelper instance;

    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper();
        }
        return instance;
    }

    /** Stops the writer; none runs. */
    public void stop() {
    }
}
