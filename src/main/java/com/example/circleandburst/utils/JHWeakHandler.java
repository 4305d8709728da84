package com.example.circleandburst.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that passes its messages to a callback it holds weakly, so a pending
 * message does not keep a closed screen alive.
 */
public class JHWeakHandler extends Handler {

    private final WeakReference<Handler.Callback> mCallback;

    public JHWeakHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = mCallback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
