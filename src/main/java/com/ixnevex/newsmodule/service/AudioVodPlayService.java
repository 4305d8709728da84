/*
 * Plays one on-demand audio item at a time through a MusicPlayer, driven by integer "Action"
 * extras that onStartCommand routes to play, pause, resume, stop, seek, play-mode and
 * receiver-registration handlers. The isPlay flag, isComplete and currentVodAudio are shared by
 * these handlers, the player listener, the call-state listener and the toggle receiver, and they
 * decide whether a play request resumes, rebuilds or replaces the player. While audio plays, a
 * weakly bound handler re-posts message 65280 every delayUpdateTime ms and broadcasts
 * "Audio_UpdateTime" with the total and current position. Playback pauses when a call rings or is
 * answered, and it resumes when the line goes idle.
 */
package com.ixnevex.newsmodule.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.cloud.ijkplayers.listener.PlayerListener;
import com.ixnevex.cloud.ijkplayersdk.music.MusicPlayer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.broadcast.AudioVodBroadcast;
import com.ixnevex.newsmodule.service.servicenotification.MediaNotificationManager;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频点播服务
 */

public class AudioVodPlayService extends AbsAudioPlayService implements AudioVodBroadcast.AudioVodBroad {

    public static final String TAG = AudioVodPlayService.class.getSimpleName();
    ConfiguRation configuRation;
    /**
     * 播放器
     */
    public MusicPlayer musicPlayer;
    protected UpdateTimeHandler timeHandler;                 //定时获取播放时间
    /**
     * 更新进度延迟时间
     */
    int delayUpdateTime = 200;
    /**
     * Set when playback ends or the service is torn down; while true, resume and seek do nothing,
     * the progress loop stops re-posting, and a repeated play request for the same item rebuilds
     * the player.
     */
    boolean isComplete = false;                             //播放完毕
    /**
     * 当前播放所在位置
     */
    int playIndex = 0;
    protected ArticleItem currentVodAudio;
    private AudioVodBroadcast broadcast;
    /**
     * Applied to each new player in initVodPlayer; any mode other than ORDER_PLAY makes
     * sendVodEndBroad keep polling progress instead of broadcasting "AudioComplete".
     */
    MusicPlayer.PlayCode VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;            //点播内容的播放模式 默认为 顺序播放
    long currentPosition = 0;
    /**
     * Start offset from the play intent's "seek" extra; onPrepared seeks to it 100 ms after
     * preparation, and it returns to 0 after that seek, on seek completion and on stop.
     */
    long seekTime = 0;
    @Override
    public void onCreate() {
        super.onCreate();

        configuRation = new ConfiguRation(this);
        // Created before any command arrives, because showCurrentTime and pauseStream post to and
        // clear it without a null check.
        timeHandler = new UpdateTimeHandler(this);
        /**
         * 监听来电，来电时暂停播放
         */
        TelephonyManager tmgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tmgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 来电监听
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // Records whether audio was playing when the call began, so that idle resumes only
        // playback this listener paused.
        boolean beforePauseIsPlay = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // Recorded even when paused, so a ring during a manual pause clears any earlier
                // true value and idle will not start playback.
                beforePauseIsPlay = isPlay;
                if (isPlay) {
                    pauseStream(null);
                    // Posts the new playing state as a Boolean on the default EventBus.
                    EventBus.getDefault().post(new Boolean(false));
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // After ringing, isPlay is already false and the flag from ringing is kept; a call
                // that goes straight off-hook sets the flag here.
                if (isPlay) {
                    beforePauseIsPlay = true;
                    pauseStream(null);
                    EventBus.getDefault().post(new Boolean(false));
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (beforePauseIsPlay) {
                    onResumeStream(null);
                    // The pause removed the progress tick, so polling is restarted along with
                    // playback.
                    showCurrentTime();
                    EventBus.getDefault().post(new Boolean(true));
                }
                beforePauseIsPlay = false;
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves action at -1, which matches no case, so nothing happens.
        int action = -1;
        if (intent != null) {
            action = intent.getIntExtra("Action", -1);
        }
        switch (action) {
            //播放点播音频
            case 7:
                playVodStream(intent);
                showCurrentTime();
                break;
            //暂停
            case 2:
                pauseStream(intent);
                break;
            //继续播放
            case 3:
                onResumeStream(intent);
                showCurrentTime();
                break;
            //停止并销毁服务
            case 4:
                destory(intent);
                break;
            //播放完毕
            case 5:
                // Set before stopStream so that it skips stop() and only releases the player.
                isComplete = true;
                stopStream(intent);
                stopUpdateTime();
                break;
            //停止更新播放时间
            case 6:
                stopUpdateTime();
                break;
            //注册广播
            case 65283:
                initBroad();
                break;
            //解注册广播
            case 65284:
                unregisterBroad();
                break;
            //设置播放模式
            case 8:
                // A PlayMode of 65281 selects single loop; any other value, including the 65282
                // default, selects order play.
                int playMode = intent.getIntExtra("PlayMode", 65282);
                VodPlayMode = playMode == 65281 ? MusicPlayer.PlayCode.SINGLE_LOOP_PLAY : MusicPlayer.PlayCode.ORDER_PLAY;
                // With no player yet, the mode is picked up later in initVodPlayer.
                if (musicPlayer != null)
                    musicPlayer.setPlayCode(VodPlayMode);
                break;
            //跳转进度
            case 9:
                long position = intent.getLongExtra("time", 0);
                seekPlay(position);
                break;
        }
        return flags;
    }

    protected void seekPlay(long position) {
        // A seek while paused or after completion is ignored.
        if (isPlay && !isComplete) {
            if (musicPlayer != null)
                musicPlayer.seek(position);
            // A seek bar drag stops the progress loop (action 6); it starts again here, once.
            stopUpdateTime();
            showCurrentTime();
        }
    }

    /**
     * 播放当前时间
     */
    protected void showCurrentTime() {
        // Posts one tick, and handleMessage re-posts itself, so one call starts a loop that runs
        // every 200 ms until 65280 is removed or isComplete is set; a second call without removing
        // the first would run two loops.
        timeHandler.sendEmptyMessageDelayed(65280, delayUpdateTime);
    }

    /**
     * 播放点播音频
     */
    protected void playVodStream(Intent intent) {
        // The URL and the three cdn extras are packed into an AudioItem below.
        String url = intent.getStringExtra("url");
        String cdnEncrypt = intent.getStringExtra("cdnEncrypt");
        String cdn_iv = intent.getStringExtra("cdn_iv");
        String cdn_key = intent.getStringExtra("cdn_key");

        // With no "data" extra, only the notification manager is updated and nothing plays.
        ArticleItem articleItem = intent.getParcelableExtra("data");
        CatalogItem catalogItem = intent.getParcelableExtra("catalog");
        if (mMediaNotificationManager == null) {
            mMediaNotificationManager = new MediaNotificationManager(this, 0);
        }
        mMediaNotificationManager.setCatalogItem(catalogItem);
        int type = intent.getIntExtra("audioType", MediaNotificationManager.TYPE_VOD);
        mMediaNotificationManager.setmType(type);
        if (type == MediaNotificationManager.TYPE_ALBUM) {
            mMediaNotificationManager.setAlbumNavigate((CatalogItem) intent.getParcelableExtra("navigate"));
        }

        seekTime = intent.getLongExtra("seek", 0);
        //判断当前是否播放该新闻
        if (articleItem != null) {
            if (currentVodAudio != null) {
                // Same item: if it is already playing, the request is ignored; if it is not
                // complete, the existing player resumes (one is built if none exists); if it is
                // complete, the player is rebuilt and the URL is loaded again below.
                if (currentVodAudio.getId() == articleItem.getId()) {
                    if (isPlay)
                        return;

                    if (!isComplete) {
                        if (musicPlayer == null) {
                            initVodPlayer();
                        }
                        musicPlayer.play();
                        return;
                    } else {
                        if (musicPlayer != null) {
                            musicPlayer.release();
                        }
                        musicPlayer = null;

                        initVodPlayer();
                    }
                }
            } else {
                currentVodAudio = articleItem;
            }
            // Set in both branches, so the requested item becomes current from here on.
            currentVodAudio = articleItem;


            // A different item arriving while one plays stops and releases the old player, so a
            // new one is built next.
            if (isPlay && !isComplete) {
                if (musicPlayer != null) {
                    musicPlayer.stop();
                    musicPlayer.release();
                }
                musicPlayer = null;
            }

            //初始化播放器 创建音频url
            if (musicPlayer == null)
                initVodPlayer();


            AudioItem audioItem = new AudioItem();
            audioItem.url = url;
            audioItem.cdnEncrypt = cdnEncrypt;
            audioItem.cdnIv = cdn_iv;
            audioItem.cdnKey = cdn_key;
            // Clears previously queued media, so the player holds only this item.
            if (musicPlayer.getaddMediaObjs() != null) {
                musicPlayer.getaddMediaObjs().clear();
            }
            musicPlayer.addMediaObjs(audioItem);
            musicPlayer.play();
            // Marked playing at once, before onPrepared confirms it.
            isPlay = true;
            startNotification(articleItem, true);
        }
    }

    protected void initVodPlayer() {
        // Resets completion and applies the current mode to a fresh player, whose listener drives
        // the end, error, seek and prepare handling.
        isComplete = false;
        musicPlayer = new MusicPlayer(this);
        musicPlayer.setPlayCode(VodPlayMode);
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
                sendVodEndBroad();
                // In single-loop mode, the last-play info is kept.
                if (musicPlayer.getmPlayCode()!= MusicPlayer.PlayCode.SINGLE_LOOP_PLAY){
                    clearLastPlayAudioInfo();
                }
                // Stores -1 under both keys, as stopStream does.
                configuRation.shardLong("Web_Audio_ID", -1);
                configuRation.shardInt("AudioIndex", -1);
            }

            @Override
            public void onSeekComplete(int arg0) {
                Intent intent = new Intent();
                intent.setAction("SeekComplete");
                sendBroadcast(intent);
                seekTime = 0;

            }

            @Override
            public void onSeek(int arg0, long arg1, long arg2) {
            }

            @Override
            public void onPrepared(int arg0) {
                isComplete = false;
                isPlay = true;
                // Seeks 100 ms after preparation; the player is rechecked because it may have been
                // released by then.
                if (seekTime > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (musicPlayer != null)
                                musicPlayer.seek(seekTime);
                            seekTime = 0;
                        }
                    }, 100);
                }
            }

            @Override
            public void onPlayingBufferCache(int arg0, int arg1) {
            }

            @Override
            public void onError(int arg0, int arg1, int arg2) {
                // Ends like completion, but the last-play info is cleared regardless of the mode.
                isPlay = false;
                sendVodEndBroad();
                clearLastPlayAudioInfo();
            }

            @Override
            public void onEndBuffer(int arg0) {
            }
        });
    }

    /**
     * 播放完毕 发送广播
     */
    protected void sendVodEndBroad() {
        // Example: with ORDER_PLAY, isComplete stays true, "AudioComplete" is sent and foreground
        // status is dropped; with SINGLE_LOOP_PLAY, isComplete is reset and polling restarts so
        // progress keeps flowing. With no player, it only marks the playback complete.
        isComplete = true;
        if (musicPlayer != null) {
            if (VodPlayMode != MusicPlayer.PlayCode.ORDER_PLAY) {
                isComplete = false;
                showCurrentTime();
            } else {
                Intent intent = new Intent();
                intent.setAction("AudioComplete");
                sendBroadcast(intent);
                stopForeground(true);
            }
        }
    }

    /**
     * 注册广播
     */
    protected void initBroad() {
        // Drops any previous receiver first, so a repeated 65283 does not register a second one.
        unregisterBroad();

        IntentFilter filter = new IntentFilter();
        filter.addAction("toggle_audio");
        broadcast = new AudioVodBroadcast();
        registerReceiver(broadcast, filter);
        // The flag tells unregisterBroad that the receiver is live, and the service becomes the
        // receiver's callback target.
        broadcast.isRegits = true;
        broadcast.audioLiveBroadHanlder = this;
    }

    /**
     * 解注册广播
     */
    protected void unregisterBroad() {
        if (broadcast != null && broadcast.isRegits) {
            unregisterReceiver(broadcast);
            broadcast.isRegits = false;
            broadcast.audioLiveBroadHanlder = null;
            broadcast = null;
        }
    }

    /**
     * 暂停播放
     */
    protected void pauseStream(Intent intent) {
        if (musicPlayer != null)
            musicPlayer.pause();
        isPlay = false;
        // Stops the progress loop while paused; callers that resume restart it with
        // showCurrentTime.
        timeHandler.removeMessages(65280);
        if (currentVodAudio != null)
            startNotification(currentVodAudio, false);
    }

    /**
     * 继续播放
     */
    protected void onResumeStream(Intent intent) {
        // After completion, or with no player, nothing is started, so the state and the
        // notification stay as they are.
        if (musicPlayer != null && !isComplete) {
            musicPlayer.start();
            isPlay = true;
            if (currentVodAudio != null)
                startNotification(currentVodAudio, true);
        }
    }

    /**
     * 停止播放 并将vodid 设为 -1
     */
    protected void stopStream(Intent intent) {
        if (musicPlayer != null) {
            // stop() is skipped after completion; the player is then released and nulled, so the
            // next play builds a new one.
            if (!isComplete)
                musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
        seekTime = 0;
        isPlay = false;
        configuRation.shardLong("Web_Audio_ID", -1);
        configuRation.shardInt("AudioIndex", -1);
    }


    protected void stopUpdateTime() {
        if (timeHandler != null)
            timeHandler.removeMessages(65280);
    }


    protected void destory(Intent intent) {
        // Set first so that stopStream skips stop() and later resume, seek or progress calls do
        // nothing.
        isComplete = true;
        stopStream(intent);
        stopUpdateTime();
        // Clearing the weak reference makes any pending tick see no owner and end the loop.
        if (timeHandler.mOwner != null)
            timeHandler.mOwner.clear();
        stopForeground(true);

        // onDestroy follows and repeats the teardown; stopStream and unregisterBroad have no
        // effect the second time because the player and receiver are already null.
        stopSelf();
        currentVodAudio = null;
        unregisterBroad();
    }

    @Override
    public void onDestroy() {
        // Stops call-state callbacks before the player is released.
        TelephonyManager tmgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tmgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        stopStream(null);
        stopUpdateTime();
        clearLastPlayAudioInfo();
        unregisterBroad();
        super.onDestroy();
    }

    /**
     * Callbacks of AudioVodBroad that this service leaves empty.
     */
    @Override
    public void updateCurrentTime(Intent intent) {

    }

    @Override
    public void audioComplete(Intent intent) {

    }

    @Override
    public void seekComplete() {

    }

    @Override
    public void togglePauseAudio(Intent intent) {
        // Resuming also restarts the progress loop, which pauseStream removed.
        if (isPlay)
            pauseStream(null);
        else {
            onResumeStream(null);
            showCurrentTime();
        }
    }

    /**
     * Holds its owner only through a WeakReference, so a queued message alone does not keep the
     * owner reachable.
     */
    protected static abstract class WeakHandler<T> extends Handler {
        WeakReference<T> mOwner;

        public WeakHandler(T owner) {
            mOwner = new WeakReference<>(owner);
        }

        /**
         * Returns null once the owner is collected or the reference is cleared.
         */
        public T getOwner() {
            return mOwner.get();
        }
    }

    class UpdateTimeHandler extends WeakHandler<AudioVodPlayService> {

        public UpdateTimeHandler(AudioVodPlayService owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 65280:
                    AudioVodPlayService audioLivePlayService = getOwner();
                    // Each tick re-posts the next one before broadcasting; if the owner is gone,
                    // the player is null or playback is complete, nothing is re-posted and the
                    // loop ends.
                    if (audioLivePlayService != null && audioLivePlayService.musicPlayer != null && !audioLivePlayService.isComplete) {
                        currentPosition = audioLivePlayService.musicPlayer.getcurrentPlayPosition();
                        showCurrentTime();
                        Intent intent = new Intent();
                        intent.setAction("Audio_UpdateTime");
                        // Receivers get "total" as the duration and "time" as the current
                        // position.
                        intent.putExtra("total", audioLivePlayService.musicPlayer.getDuration());
                        intent.putExtra("time", audioLivePlayService.musicPlayer.getcurrentPlayPosition());
                        sendBroadcast(intent);
                    } else {
                        Log.d(TAG, "nono");
                    }
                    break;
            }
        }
    }
}
