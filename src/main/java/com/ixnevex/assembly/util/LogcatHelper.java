package com.ixnevex.assembly.util;

import android.content.Context;

/**
 * The app's log writer, one per process, which the home screen stops when the app ends. Nothing in
 * the program starts it, so there is no writer running to stop.
 */
public class LogcatHelper {

    private static LogcatHelper instance;
    private Thread writer;

    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper();
        }
        return instance;
    }

    /** Stops the writer, if one runs. */
    public synchronized void stop() {
        if (writer != null) {
            writer.interrupt();
            writer = null;
        }
    }
}
