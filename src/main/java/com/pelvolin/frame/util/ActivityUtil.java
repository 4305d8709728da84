package com.pelvolin.frame.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

public class ActivityUtil {
    public static void startActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** Starts cls with one string extra. */
    public static void startActivity(Activity activity, Class<? extends Activity> cls, String key, String value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    /** Starts cls with one parcelable extra. */
    public static void startActivity(Activity activity, Class<? extends Activity> cls, String key, Parcelable value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }
}
