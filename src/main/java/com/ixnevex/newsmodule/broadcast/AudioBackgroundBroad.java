package com.ixnevex.newsmodule.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the audio's background actions (show or hide the floating player: "ShowAction", "HideAction") to its handler. */
public class AudioBackgroundBroad extends BroadcastReceiver {

    public interface AudioBackgroudHandle {
        void handleAudioAction(Intent intent);
    }

    public AudioBackgroudHandle handle;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handle != null) {
            handle.handleAudioAction(intent);
        }
    }
}
