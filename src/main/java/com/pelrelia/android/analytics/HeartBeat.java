package com.pelrelia.android.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * While a page is shown, records an "OnBeat" copy of its resume record every BEAT_MILLIS, so that
 * the time spent on the page is known even when no pause is recorded.
 */
final class HeartBeat {

    static final long BEAT_MILLIS = 60000;

    private static HeartBeat instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pageName;
    private JSONObject record;

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            try {
                JSONObject beatRecord = new JSONObject(record.toString());
                beatRecord.put("startMillis", System.currentTimeMillis());
                beatRecord.put("pageEvent", UsingLogManager.PageEvent.OnBeat.name());
                CommonUtil.saveInfoToFile("activityInfo", beatRecord, appContext);
            } catch (Exception e) {
                HqyLog.e("HQYAgent", e);
            }
            handler.postDelayed(this, BEAT_MILLIS);
        }
    };

    private HeartBeat(Context context) {
        appContext = context.getApplicationContext();
    }

    static synchronized HeartBeat getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeat(context);
        }
        return instance;
    }

    /**
     * Starts beating for the page; a page shown before it stops beating.
     */
    synchronized void onStart(String pageName, JSONObject record) {
        handler.removeCallbacks(beat);
        this.pageName = pageName;
        this.record = record;
        handler.postDelayed(beat, BEAT_MILLIS);
    }

    /**
     * Stops beating if the page is the one beating.
     */
    synchronized void onStop(String pageName) {
        if (pageName != null && pageName.equals(this.pageName)) {
            handler.removeCallbacks(beat);
            this.pageName = null;
            this.record = null;
        }
    }
}
