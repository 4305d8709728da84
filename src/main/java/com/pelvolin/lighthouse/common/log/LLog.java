package com.pelvolin.lighthouse.common.log;

import android.content.Context;
import android.util.Log;

/**
 * The program's error log: a message goes to the system log under the program's package.
 */
public class LLog {

    public static void log(Context context, String msg) {
        Log.e(context == null ? "lighthouse" : context.getPackageName(), msg);
    }
}
