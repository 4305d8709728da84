/*
 * Dispatches audio playback broadcasts by action string to one AudioVodBroad handler. Time
 * updates, completion, seek completion and pause toggles each map to a single handler method.
 * Nothing happens until audioLiveBroadHanlder is set, and an action matching none of the four
 * constants makes no call.
 */
package com.ixnevex.newsmodule.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioVodBroadcast extends BroadcastReceiver {

    /**
     * The owner sets this before registering; while it is null, onReceive drops every broadcast.
     */
    public AudioVodBroad audioLiveBroadHanlder;

    private static final String TAG = AudioVodBroadcast.class.getSimpleName();
	public final static String Audio_UpdateTime = "Audio_UpdateTime";
    public final static String AudioComplete = "AudioComplete";
    public final static String SeekComplete = "SeekComplete";
    public final static String TOGGLE_AUDIO = "toggle_audio";
	/**
	 * Registration flag kept for the owner; onReceive never reads or writes it.
	 */
	public boolean isRegits = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(audioLiveBroadHanlder == null){
            return;
        }
        String action = intent.getAction();

        //刷新播放时间
        if(Audio_UpdateTime.equals(action)){
            // The whole Intent is passed on, so the handler reads whichever extras it needs.
            audioLiveBroadHanlder.updateCurrentTime(intent);
        }
        //播放完成
        else if(AudioComplete.equals(action)){
            audioLiveBroadHanlder.audioComplete(intent);
        }
        //Seek完成
        else if(SeekComplete.equals(action)){
            audioLiveBroadHanlder.seekComplete();
        }else if (TOGGLE_AUDIO.equals(action)) {
            audioLiveBroadHanlder.togglePauseAudio(intent);
        }
	}

    /**
     * Callback contract the receiver forwards to; only seekComplete gets no Intent, because that
     * action carries no data here.
     */
    public interface AudioVodBroad{
        /**更新时间*/
        public void updateCurrentTime(Intent intent);
        /**播放完成*/
        public void audioComplete(Intent intent);
        /**seek完成*/
        public void seekComplete();
        public void togglePauseAudio(Intent intent);
    }
}
