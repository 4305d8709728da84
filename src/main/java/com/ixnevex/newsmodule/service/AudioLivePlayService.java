/*
 * Plays a single live audio stream in a foreground service, driven by integer Action codes in
 * start intents. playLiveStream creates or reuses a MusicPlayer, queues one AudioItem and plays
 * it. Pause, resume, stop and destroy change isPlay and isComplete and refresh the notification.
 * While playing, UpdateTimeHandler reposts a message every delayUpdateTime ms and broadcasts the
 * position as Audio_UpdateTime. A phone listener pauses playback during calls and resumes it
 * afterwards, and a dynamically registered receiver can toggle play and pause through
 * AudioLiveBroad.
 */
package com.ixnevex.newsmodule.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixnevex.cloud.ijkplayers.listener.PlayerListener;
import com.ixnevex.cloud.ijkplayersdk.music.MusicPlayer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.broadcast.AudioLiveBroadcast;
import com.ixnevex.newsmodule.service.servicenotification.MediaNotificationManager;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * AUDIO直播播放Service
 *
 */
public class AudioLivePlayService extends AbsAudioPlayService implements AudioLiveBroadcast.AudioLiveBroad{

    public static final String TAG = AudioLivePlayService.class.getSimpleName();

    /**
     * Null before the first play and after stopStream releases it, so callers check for null
     * before using it.
     */
    public MusicPlayer musicPlayer;

    // 延迟时间刷新seekbar
    int delayUpdateTime = 500;

    protected ArticleItem currentLiveAudio;
    protected UpdateTimeHandler timeHandler;

    /**
     * Set when playback ends, fails or is stopped. While it is true, resume is ignored, the ticks
     * stop, and a new play request for the same item rebuilds the player. initLivePlayer and
     * onPrepared reset it.
     */
    boolean isComplete = false;
    int playIndex = 0;

    /**
     * Chosen by action 8: the PlayMode extra 65281 selects single loop, and any other value, or a
     * missing extra (read as 65282), selects order play.
     */
    MusicPlayer.PlayCode VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler must exist before any action runs, because showCurrentTime and pauseStream
        // post to it and clear it without a null check.
        timeHandler = new UpdateTimeHandler(this);
        /** 监听电话部分 **/
        TelephonyManager tmgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // onDestroy removes this listener again with LISTEN_NONE.
        tmgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        mMediaNotificationManager = new MediaNotificationManager(this,
                MediaNotificationManager.TYPE_LIVE);
    }
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // Remembers whether audio was playing when the call began, so that at idle only playback
        // the call interrupted is resumed.
        boolean beforePauseIsPlay = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Pausing also posts Boolean false on the EventBus so subscribers can update their
            // play state; resuming at idle posts true.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                beforePauseIsPlay = isPlay;
                if (isPlay) {
                    pauseStream(null);
                    EventBus.getDefault().post(new Boolean(false));
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Going off-hook straight from ringing keeps the flag the ringing branch set.
                if (isPlay) {
                    beforePauseIsPlay = true;
                    pauseStream(null);
                    EventBus.getDefault().post(new Boolean(false));
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // 待机状态
                if (beforePauseIsPlay) {
                    /** 挂断后继续播放. **/
                    onResumeStream(null);
                    showCurrentTime();
                    EventBus.getDefault().post(new Boolean(true));
                }
                beforePauseIsPlay = false;
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing Action extra gives -1, which matches no case.
        int action = -1;
        if (intent != null) {
            action = intent.getIntExtra("Action", -1);
        }
        switch (action) {

            case 1:
                playLiveStream(intent);
                // destory clears the handler's weak reference, so a new play request points it
                // back at this service before the first tick is posted.
                timeHandler.mOwner = new WeakReference<AudioLivePlayService>(AudioLivePlayService.this);
                showCurrentTime();
                break;
            case 2:
                pauseStream(intent);
                break;
            case 3:
                onResumeStream(intent);
                showCurrentTime();
                break;
            case 4:
                destory(intent);
                break;
            case 5:
                // Setting isComplete first makes stopStream skip stop() and only release the
                // player.
                isComplete = true;
                stopStream(intent);
                stopUpdateTime();
                break;
            case 6:
                stopUpdateTime();
                break;
            case 8:
                int orderMode = intent.getIntExtra("PlayMode", 65282);
                VodPlayMode = orderMode == 65281 ? MusicPlayer.PlayCode.SINGLE_LOOP_PLAY : MusicPlayer.PlayCode.ORDER_PLAY;
                if(musicPlayer != null)
                    musicPlayer.setPlayCode(VodPlayMode);
                break;
            // Actions 65283 and 65284 register and unregister the toggle receiver.
            case 65283:
                initBroad();
            break;
            case 65284:
                unregisterBroad();
                break;
            default:
                break;
        }
        return flags;
    }

    private AudioLiveBroadcast broadcast;

    @Override
    public void updateCurrentTime(Intent intent) {

    }

    @Override
    public void togglePauseAudio(Intent intent) {
        if(isPlay)
            pauseStream(null);
        else {
            onResumeStream(null);
            showCurrentTime();
        }
    }

    @Override
    public void audioComplete(Intent intent) {

    }

    /**
     * Unregistering first keeps at most one receiver registered. The service is handed to the
     * receiver as audioLiveBroadHanlder, which unregisterBroad sets back to null.
     */
    protected void initBroad(){
        unregisterBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction("toggle_audio");
        broadcast = new AudioLiveBroadcast();
        broadcast.registed  =true;
        registerReceiver(broadcast,filter);
        broadcast.audioLiveBroadHanlder = this;
    }

    protected void unregisterBroad(){
        // The registed flag prevents unregistering a receiver twice, which would throw
        // IllegalArgumentException.
        if(broadcast!=null && broadcast.registed ){

            broadcast.registed =false;
            unregisterReceiver(broadcast);
            broadcast.audioLiveBroadHanlder = null;
            broadcast =null;
        }
    }

    /**
     * Posts one tick; the handler reposts after each tick. A single call therefore starts a chain
     * that runs until pauseStream or stopUpdateTime removes the message, or until the player is
     * gone or complete.
     */
    protected void showCurrentTime() {
        timeHandler.sendEmptyMessageDelayed(65280, delayUpdateTime);
    }

    long currentPosition = 0l;

    /**
     * Expects the extras url, data (the ArticleItem) and catalog. With no data nothing plays,
     * though the catalog still reaches the notification manager.
     */
    protected void playLiveStream(Intent intent) {
        String url = intent.getStringExtra("url");
        ArticleItem audio = intent.getParcelableExtra("data");
        CatalogItem catalog = intent.getParcelableExtra("catalog");

        mMediaNotificationManager.setCatalogItem(catalog);
        if (audio == null) {
            return;
        }

        // For the same item, it resumes the paused player, rebuilds it after completion, or
        // ignores the request if the item is already playing. A different item replaces
        // currentLiveAudio.
        if (currentLiveAudio != null) {
            if (currentLiveAudio.getId() == audio.getId()) {
                if (!isPlay) {
                    if (!isComplete) {//未完成时继续播放
                        if (musicPlayer == null) {//播放器销毁后，player为空
                            // The new player gets the url queued below.
                            initLivePlayer();
                        } else {
                            musicPlayer.play();
                            isPlay = true;
                            startNotification(audio, true);
                            return;
                        }
                    } else {//完成的情况下重新播放
                        if (musicPlayer != null) {
                            musicPlayer.release();
                        }
                        musicPlayer = null;
                        initLivePlayer();
                    }
                } else {//正在播放相同资源
                    return;
                }
            } else {
                currentLiveAudio = audio;
            }
        } else {
            currentLiveAudio = audio;
        }

        // Switching items during playback stops and releases the old player. For example, with
        // item A playing, a request for item B makes currentLiveAudio B, releases A's player and
        // creates a new one below.
        if (isPlay && !isComplete) {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.release();
            }
            musicPlayer = null;
        }

        if (musicPlayer == null) {
            initLivePlayer();
        }

        AudioItem mi = new AudioItem();

        mi.url = url;

        // The queue is cleared first so the player holds only the one live URL.
        if (musicPlayer.getaddMediaObjs() != null) {
            musicPlayer.getaddMediaObjs().clear();
        }

        musicPlayer.addMediaObjs(mi);

        musicPlayer.play();


        isPlay = true;


        startNotification(audio,true);
    }


    /**
     * Every new player starts with isComplete false and the listener below; completion and errors
     * both end the stream the same way.
     */
    protected void initLivePlayer() {
        isComplete = false;
        musicPlayer = new MusicPlayer(this);
        musicPlayer.setOnPlayerListener(new PlayerListener() {

            @Override
            public void onstop(int arg0) {
            }

            @Override
            public void onstartBuffer(int arg0) {

            }

            @Override
            public void onpause(int arg0) {

            }

            @Override
            public void oncomplete(int arg0) {
                isPlay = false;
                sendLiveEndBroad();
                clearLastPlayAudioInfo();
            }

            @Override
            public void onSeekComplete(int arg0) {

            }

            // A seek restarts the position ticks.
            @Override
            public void onSeek(int id, long percent, long progress) {
                showCurrentTime();
            }

            @Override
            public void onPrepared(int arg0) {

                isComplete = false;
            }

            @Override
            public void onPlayingBufferCache(int arg0, int arg1) {

            }

            @Override
            public void onError(int id, int what, int extra) {
                isPlay = false;
                sendLiveEndBroad();
                clearLastPlayAudioInfo();
            }

            @Override
            public void onEndBuffer(int arg0) {


            }
        });

    }

    /**
     * Sets isComplete even when there is no player, so resume calls do nothing until a new play
     * request. The AudioComplete broadcast is sent only when a player exists, and
     * stopForeground(true) also removes the notification.
     */
    protected void sendLiveEndBroad() {
        isComplete = true;
        if (musicPlayer != null) {
            Intent Comintent = new Intent();
            Comintent.setAction("AudioComplete");
            sendBroadcast(Comintent);
            musicPlayer.stop();
            stopForeground(true);
        }
    }

    /**
     * Works without a player: the state still becomes paused, pending ticks are dropped and the
     * paused notification is shown.
     */
    protected void pauseStream(Intent intent) {
        if (musicPlayer != null ) {
            musicPlayer.pause();
        }
        isPlay = false;
        timeHandler.removeMessages(65280);
        startNotification(currentLiveAudio, false);
    }

    protected void onResumeStream(Intent intent) {
        // After completion, or with no player, nothing is started, so the state and the
        // notification stay as they are.
        if (musicPlayer!=null && !isComplete) {
            musicPlayer.start();
            isPlay = true;
            startNotification(currentLiveAudio, true);
        }
    }

    /**
     * stop() is skipped once isComplete is set. The player is always released and dropped, so the
     * next play builds a new one.
     */
    protected void stopStream(Intent intent) {
        if (musicPlayer != null) {
            if (!isComplete)
                musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
        isPlay = false;
        if (currentLiveAudio != null)
            startNotification(currentLiveAudio, false);
    }

    protected void stopUpdateTime() {
        if (timeHandler != null) {
            timeHandler.removeMessages(65280);
        }
    }

    /**
     * stopStream may post a paused notification, which stopForeground(true) then removes. Clearing
     * the weak reference keeps any tick already queued from reaching this service.
     */
    protected void destory(Intent intent) {
        isComplete = true;
        stopStream(intent);
        stopUpdateTime();
        if (timeHandler.mOwner != null) {
            timeHandler.mOwner.clear();
        }
        stopForeground(true);
        stopSelf();
        currentLiveAudio = null;
    }



    /**
     * As an inner class, it reaches showCurrentTime and currentPosition on the enclosing service
     * directly, while the owner read through the weak reference supplies the player and the
     * completion state.
     */
    class UpdateTimeHandler extends WeakHandler<AudioLivePlayService> {

        public UpdateTimeHandler(AudioLivePlayService owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 65280:

                    AudioLivePlayService service = getOwner();
                    if (service != null) {
                        // Each tick reposts only while a player exists and playback is not
                        // complete, so the chain ends by itself after completion or stopStream.
                        if (service.musicPlayer != null && !service.isComplete) {
                            currentPosition = service.musicPlayer.getcurrentPlayPosition();
                            showCurrentTime();
                            Intent i = new Intent();
                            i.setAction("Audio_UpdateTime");
                            i.putExtra("time",service.musicPlayer.getcurrentPlayPosition() );
                            sendBroadcast(i);
                        }
                    }


                    break;
            }
        }
    }


    /**
     * Holds its owner through a WeakReference so a queued message does not keep the service alive;
     * getOwner returns null once the reference is cleared or collected.
     */
    protected static abstract class WeakHandler<T> extends Handler {

        WeakReference<T> mOwner;

        public WeakHandler(T owner) {
            mOwner = new WeakReference<T>(owner);
        }

        public T getOwner() {
            return mOwner.get();
        }
    }

    @Override
    public void onDestroy() {
        /** 监听电话部分 **/
        TelephonyManager tmgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tmgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // The player and the progress ticks stop with the service; no notification is shown.
        currentLiveAudio = null;
        stopStream(null);
        stopUpdateTime();
        /** 注销广播接收部分 **/
        unregisterBroad();
        /** 清除SharedPreferences 存储的播放记录 **/
        clearLastPlayAudioInfo();
        super.onDestroy();
    }


}
