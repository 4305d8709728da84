package com.ixnevex.newsmodule.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards the live audio's time updates, completion and play/pause toggle to the one registered
 * handler; any other action is ignored.
 */
public class AudioLiveBroadcast extends BroadcastReceiver {

    public AudioLiveBroad audioLiveBroadHanlder;
    /** Set while registered, so that it is unregistered once only. */
    public boolean registed = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (audioLiveBroadHanlder == null) {
            return;
        }
        String action = intent.getAction();
        if (AudioVodBroadcast.Audio_UpdateTime.equals(action)) {
            audioLiveBroadHanlder.updateCurrentTime(intent);
        } else if (AudioVodBroadcast.AudioComplete.equals(action)) {
            audioLiveBroadHanlder.audioComplete(intent);
        } else if (AudioVodBroadcast.TOGGLE_AUDIO.equals(action)) {
            audioLiveBroadHanlder.togglePauseAudio(intent);
        }
    }

    public interface AudioLiveBroad {
        void updateCurrentTime(Intent intent);

        void audioComplete(Intent intent);

        void togglePauseAudio(Intent intent);
    }
}
