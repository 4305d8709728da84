package com.ixnevex.reslib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Hears the system's dialogs close; when the home key closed them (the app goes to the
 * background), it hides the audio's floating player ("HideAction").
 */
public class HomeBtnReciver extends BroadcastReceiver {
    static final String REASON = "reason";
    static final String HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && HOME_KEY.equals(intent.getStringExtra(REASON))) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("HideAction"));
        }
    }
}
