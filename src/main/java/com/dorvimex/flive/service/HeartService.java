package com.dorvimex.flive.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Keeps a push alive: while it runs (started with "type" 0) it broadcasts
 * "com.dorvimex.imservice.broadcast" every 30 seconds, on which the push manager sends a heartbeat;
 * "type" 1 or stopping it ends the beats.
 */
public class HeartService extends Service {

    public static final String ACTION = "com.dorvimex.imservice.broadcast";
    private static final long PERIOD = 30000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(new Intent(ACTION).setPackage(getPackageName()));
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(beat);
        if (intent != null && intent.getIntExtra("type", 0) == 0) {
            handler.postDelayed(beat, PERIOD);
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(beat);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
