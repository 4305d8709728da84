package com.pelvolin.frame.app;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Starts activities for a result and hands the result to a listener instead of onActivityResult.
 */
public class ResultActivityHelper {
    private final Activity                              activity;
    private final SparseArray<ResultActivityListener> listeners = new SparseArray<>();
    private int                                         nextCode  = 0x1000;

    public ResultActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void startActivityWithCallback(Intent intent, ResultActivityListener listener) {
        int code = nextCode++;
        listeners.put(code, listener);
        activity.startActivityForResult(intent, code);
    }

    /** Returns true when the result belonged to a listener. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultActivityListener listener = listeners.get(requestCode);
        if (listener == null) {
            return false;
        }
        listeners.remove(requestCode);
        listener.onResult(resultCode, data);
        return true;
    }

    public interface ResultActivityListener {
        void onResult(int resultCode, Intent data);
    }
}
