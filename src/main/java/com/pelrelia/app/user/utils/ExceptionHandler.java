package com.pelrelia.app.user.utils;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Saves the errors that reach the user SDK (RxJava's undelivered errors) to files in the app's
 * cache folder "crash".
 */
public class ExceptionHandler {

    private static final ExceptionHandler INSTANCE = new ExceptionHandler();
    private Context appContext;

    private ExceptionHandler() {
    }

    public static ExceptionHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Returns the file written, or null before init or when it can't be written.
     */
    public String saveCrashInfo2File(Throwable ex) {
        if (appContext == null || ex == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        File file = new File(new File(appContext.getCacheDir(), "crash"), "crash-" + System.currentTimeMillis() + ".log");
        if (FileUtil.CACHE == null) {
            FileUtil.initPackage(appContext);
        }
        return FileUtil.writeFileByNio(file.getAbsolutePath(), writer.toString()) ? file.getAbsolutePath() : null;
    }
}
