/*
 * Plays an audio playlist by building a new IjkMediaPlayer for each item, tracking both an index
 * into a LinkedList of items and a separately held current item. play() releases any earlier
 * player, sets options on a fresh instance, registers the inner EventHandle for every callback,
 * passes the item's address through URLAuth.encode and prepares it asynchronously. EventHandle
 * updates mCurrentState and mTargetState and forwards each event to every registered
 * PlayerListener; on completion, playEnd picks the next item according to PlayCode. MediaHandle
 * polls progress by reposting message 14 every 500 ms while playing and reports positions through
 * onSeek. Most player calls take effect only after onPrepared, because isInPlaybackState gates
 * them.
 */
package com.ixnevex.cloud.ijkplayersdk.music;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevex.cloud.ijkplayers.listener.PlayerEventHandle;
import com.ixnevex.cloud.ijkplayers.listener.PlayerListener;
import com.ixnevex.cloud.ijkplayersdk.auth.URLAuth;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaMusicItem;
import com.ixnevex.cloud.ijkplayersdk.untils.Shuffle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * One instance owns at most one IMediaPlayer at a time, and each play() replaces it.
 */
public class MusicPlayer implements PlayerInterface {
    private static String TAG = "VLCMusic";
    PhoneStateListener mPhoneStateListener;
    private String mUserAgent;
    // all possible internal states
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * The suspend and resume states are checked only by resume(); the other states are set by
     * play() and the EventHandle callbacks.
     */
    private static final int STATE_SUSPEND = 6;
    private static final int STATE_RESUME = 7;
    private static final int STATE_SUSPEND_UNSUPPORTED = 8;


    /**
     * 播放列表
     */
    private LinkedList<MediaMusicItem> videoLines = new LinkedList<MediaMusicItem>();
    /**
     * 当前播放项在列表中的索引
     */
    private int currentMediaIndex = 0;
    /**
     * Read only by playEnd; the default ORDER_PLAY stops after the last item instead of wrapping.
     */
    private PlayCode mPlayCode = PlayCode.ORDER_PLAY;
    /**
     * 配置的总时长，大于 0 时代替播放器返回的时长
     */
    private int configDuration = -1;

    /**
     * 当前定位
     */
    private int currentPlayPosition = 0;
    /**
     * Stays 0 until MediaHandle first sees a positive duration; while it is 0, seek() ignores
     * every request and play() does not restore currentPlayPosition.
     */
    private int videoDuration = 0;

    /**
     * 是否播放完成
     */
    private boolean isComplete = false;
    /**
     * currentMediaPlayer
     */
    private IMediaPlayer mediaPlayer;
    /**
     * PlayerHandle
     */
    private EventHandle playEventHandle;
    /**
     * 播放监听列表
     */
    private List<PlayerListener> listhandle = new ArrayList<PlayerListener>();

    /**
     * While true, the progress poll neither advances currentPlayPosition nor reschedules itself;
     * seek's early return, onSeekComplete and 100 percent buffering clear it.
     */
    public boolean isSeekAction = false;

    //手动拖动进度
    protected boolean isHandSeek = false;

    /**
     * 当前状态
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * 目标状态
     */
    private int mTargetState = STATE_IDLE;

    /**
     * Created with the no-argument Handler constructor during construction, so it binds to the
     * constructing thread's Looper and all progress messages run there.
     */
    private MediaHandle mediaHandle = new MediaHandle();

    int mPhoneEvents = 32;


    /**
     * Runs init() so that the callback handler exists before play() registers it on a player.
     */
    public MusicPlayer(Context context) {
        super();
        init();

    }

    @Override
    public void init() {
        // Every player created later by play() gets this same instance through setListener(), so
        // it must exist before the first play().
        playEventHandle = new EventHandle();
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;

    }

    /**
     * 设置监听
     */
    private void setListener() {
        // Called each time play() creates a new player, because listeners belong to the player
        // instance and are lost when it is replaced.
        mediaPlayer.setOnBufferingUpdateListener(playEventHandle);
        mediaPlayer.setOnCompletionListener(playEventHandle);
        mediaPlayer.setOnErrorListener(playEventHandle);
        mediaPlayer.setOnInfoListener(playEventHandle);
        mediaPlayer.setOnPreparedListener(playEventHandle);
        mediaPlayer.setOnSeekCompleteListener(playEventHandle);
    }


    @Override
    public List<MediaMusicItem> getaddMediaObjs() {
        // Returns the live list itself, so changes made by the caller alter playback order and the
        // meaning of currentMediaIndex.
        return videoLines;
    }

    @Override
    public void addMediaObjs(List<MediaMusicItem> mediaMusicItem) {
        this.videoLines.addAll(mediaMusicItem);
    }

    @Override
    public void addMediaObjs(int location, List<MediaMusicItem> mediaMusicItem) {
        // LinkedList.addAll throws IndexOutOfBoundsException when location is outside 0..size;
        // currentMediaIndex is left unchanged.
        this.videoLines.addAll(location, mediaMusicItem);
    }

    @Override
    public void addMediaObjs(MediaMusicItem obj) {
        // Duplicates are detected with equals on MediaMusicItem, whereas deletion by item compares
        // addresses.
        if (!videoLines.contains(obj))
            this.videoLines.add(obj);
    }

    @Override
    public MediaMusicItem getMediaMusicItem() {
        // Returns the item loaded by play, next or updateVideoLines; it is null after clearData or
        // after the loaded item is deleted.
        return mediaMusicItem;
    }

    @Override
    public void deletedMediaMusicItem(int currentMediaIndex) {
        // Out-of-range indices are only logged; the list and the current index stay unchanged.
        if (currentMediaIndex >= videoLines.size()) {
            Log.e(TAG, "currentMediaIndex than list size");
            return;
        }
        if (currentMediaIndex < 0) {
            Log.e(TAG, "currentMediaIndex must than 0");
            return;
        }
        // Removing an item after the current one shifts nothing that the current index depends on.
        if (this.currentMediaIndex < currentMediaIndex) {

            videoLines.remove(currentMediaIndex);
        } else if (this.currentMediaIndex == currentMediaIndex) {
            videoLines.remove(currentMediaIndex);

            // The index is lowered so that playnext() raises it back and next() plays whatever
            // slid into the removed slot; for example, with size 4, current 1 and delete 1, the
            // index goes 0 then 1 and the old item 2 plays. With size 3, current 2 and delete 2,
            // the index goes 1 then 2, which exceeds size-1, so next() wraps to 0.
            this.currentMediaIndex = this.currentMediaIndex - 1;

            playnext();

        } else if (this.currentMediaIndex > currentMediaIndex) {
            // Removing an earlier item shifts the current item down by one, so the index follows
            // it.
            videoLines.remove(currentMediaIndex);
            this.currentMediaIndex = this.currentMediaIndex - 1;
        }


    }

    @Override
    public void deletedMediaMusicItem(MediaMusicItem mediaMusicItem) {
        if (mediaMusicItem == null) {
            Log.e(TAG, "mediaMusicItem is null");
        } else {
            // Matches by address; each match before the current index lowers that index so it
            // still names the same item.
            if (videoLines.size() > 0) {
                for (int i = 0; i < videoLines.size(); i++) {
                    MediaMusicItem m = videoLines.get(i);
                    if (m.getAddress().equals(mediaMusicItem.getAddress())) {
                        if (i < this.currentMediaIndex) {
                            this.currentMediaIndex = this.currentMediaIndex - 1;
                        }
                        videoLines.remove(i);
                    }
                }
            }

            // When the loaded item is removed, next() loads whatever now sits at
            // currentMediaIndex, wraps to 0 past the end, or only stops if the list is now empty.
            if (this.mediaMusicItem != null && this.mediaMusicItem.getAddress().equals(
                    mediaMusicItem.getAddress())) {
                this.mediaMusicItem = null;
                next();
            }

        }

    }

    @Override
    public void deletedMediaMusicItemList() {
        // stop() also runs clearData(), so the index returns to 0 and the loaded item becomes
        // null.
        videoLines.clear();
        stop();
    }

    @Override
    public void release() {
        // Exceptions are swallowed, including a call made before any player exists; listeners are
        // then dropped so that no later callback reaches them.
        try {
            mediaPlayer.reset();
            mediaPlayer.release();
        } catch (Exception e) {

        }
        listhandle.clear();

    }

    @Override
    public boolean isPlaying() {
        // isInPlaybackState is checked first so that isPlaying() is not called on a null or
        // still-preparing player.
        return (isInPlaybackState() && mediaPlayer.isPlaying());
    }

    /*
     * 获取视频总时间
     */
    @Override
    public long getDuration() {
        // Returns -1 until prepared; afterwards a configured duration wins, so with configDuration
        // 180000 the result is 180000 whatever the stream reports.
        return isInPlaybackState() ? (configDuration > 0 ? configDuration : mediaPlayer.getDuration()) : -1;
    }

    /*
     * 获取当前时间
     */
    @Override
    public long getcurrentPlayPosition() {
        long currentPlayTime = 0;
        // Returns 0 while idle, preparing or in error, which the progress poll treats as no
        // progress.
        if (isInPlaybackState()) {
            if (mediaPlayer != null) {
                long  position = mediaPlayer.getCurrentPosition();
                currentPlayTime = (int) position;
            }
        }
        return currentPlayTime;
    }


    /*
     * 返回当前播放索引
     */
    @Override
    public int getCurrentMediaIndex() {

        return currentMediaIndex;
    }

    @Override
    public void setCurrentMediaIndex(int currentMediaIndex) {

        // Stored without a range check; it takes effect when next(), playpre() or
        // updateVideoLines() next reads it.
        this.currentMediaIndex = currentMediaIndex;

    }

    @Override
    public void setPlayCode(PlayCode mPlayCode) {
        this.mPlayCode = mPlayCode;
    }

    public PlayCode getmPlayCode() {
        return mPlayCode;
    }

    /*
     * 设置配置的总时长
     */
    @Override
    public void setConfigDuration(int duration) {
        // Values of 0 or less make getDuration fall back to the player's own duration.
        configDuration = duration;
    }


    /*
     * 添加播放监听
     */
    @Override
    public void setOnPlayerListener(PlayerListener playerListener) {
        // Listeners are appended without a duplicate check, so adding one twice delivers each
        // event twice; only release() clears the list.
        listhandle.add(playerListener);
    }

    private MediaMusicItem mediaMusicItem;

    @Override
    public void updateVideoLines(int index) {
        if (videoLines != null && videoLines.size() > 0
                && index >= 0 && index < videoLines.size())
            this.currentMediaIndex = index;

        // The index is only changed for a valid value, and the lookup runs only when the current
        // index lies inside the list.
        if (currentMediaIndex >= 0 && currentMediaIndex < videoLines.size()
                && videoLines.get(currentMediaIndex) != null) {
            // Loading an item also applies its duration as configDuration, so an item duration of
            // 0 hands duration back to the player.
            mediaMusicItem = videoLines.get(currentMediaIndex);
            setConfigDuration(mediaMusicItem.getDuration());

            // Resetting the position stops play() from seeking the new item to the old item's
            // offset.
            currentPlayPosition = 0;
            play();
        }

    }

    @Override
    public void playnext() {
        // Running past the end is allowed here, because next() wraps an index beyond the list to
        // 0.
        currentMediaIndex++;
        next();
    }

    /**
     * 切换到当前索引对应的项并播放，超出列表时回到第一项
     */
    private void next() {
        // The old player is rewound, paused and stopped before the new item is loaded; with an
        // empty list it is only stopped.
        if (videoLines.size() > 0) {
            seek(0);
            pause();
            stop(false);
            // For example, with size 3, an index of 3 becomes 0 and the first item plays.
            if (currentMediaIndex > videoLines.size() - 1) {
                Log.e(TAG, "currentMediaIndex" + currentMediaIndex);
                currentMediaIndex = 0;
            }
            mediaMusicItem = videoLines.get(currentMediaIndex);
            play();
        } else {
            stop(false);
        }
    }

    @Override
    public void playpre() {

        // Needs at least two items; with one item, playpre does nothing.
        if (videoLines.size() > 1) {
            seek(0);
            // Pauses the player directly, so state changes and onpause notifications come only
            // from stop(false).
            mediaPlayer.pause();
            stop(false);
            currentMediaIndex--;
            // Wraps backwards, so from index 0 in a list of 5 it moves to 4.
            if (currentMediaIndex < 0) {
                currentMediaIndex = videoLines.size() - 1;
            }
            mediaMusicItem = videoLines.get(currentMediaIndex);

            play();

        }

    }

    /**
     * 产生随机数
     */
    private void getRandom() {

        // The previous value is passed back to Shuffle; playEnd uses the result only when it is
        // below the list size.
        random = Shuffle.getRandom(videoLines.size(), random);
    }

    private int random;

    /**
     * 开始播放
     */
    @Override
    public void start() {
        // Before onPrepared, only mTargetState records the request; the player itself is started
        // only once it is in a playback state.
        if (isInPlaybackState()) {//判断是否为播放状态

            mediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
        // Starts the progress poll; MediaHandle keeps rescheduling it only while isPlaying()
        // holds.
        mediaHandle.sendEmptyMessage(14);
    }

    /**
     * 恢复播放
     */
    public final void resume() {
        Log.e("resume", "resume" + mCurrentState);
        // Acts only from SUSPEND, SUSPEND_UNSUPPORTED or PAUSED; any other state makes resume a
        // no-op apart from the log.
        if (mCurrentState == STATE_SUSPEND) {
            mTargetState = STATE_RESUME;
            Log.e("STATE_SUSPEND", "STATE_SUSPEND");
        } else if (mCurrentState == STATE_SUSPEND_UNSUPPORTED) {
            Log.e("STATE_SUSPEND_UNSUPPORTED", "STATE_SUSPEND_UNSUPPORTED");
            // In this state the player is rebuilt from the loaded item instead of being restarted.
            play();
            mediaHandle.sendEmptyMessage(14);
        } else if (mCurrentState == STATE_PAUSED) {
            start();
            mediaHandle.sendEmptyMessage(14);
        }
    }

    @Override
    public final void pause() {
        // Acts only when the player is prepared and actually playing; mTargetState is set to
        // PAUSED either way.
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
                // Stops the progress poll, so listeners get no onSeek updates while paused.
                mediaHandle.removeMessages(14);
                for (PlayerListener playerListener : listhandle) {
                    playerListener.onpause(currentMediaIndex);
                }
            }
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * 判断当前视频是否处于可播放状态
     */
    protected boolean isInPlaybackState() {
        // PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED and the suspend and resume states all
        // count as playback states.
        return (mediaPlayer != null && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    /**
     * With clearData false the list is kept; the player is stopped and released but
     * not nulled, so later play() calls reset it again through release(false).
     */
    private final void stop(boolean clearData) {
        if (clearData)
            clearData();
        if (mediaPlayer != null) {
            mediaHandle.removeMessages(14);
            mediaPlayer.stop();
            // Listeners receive onpause with the index current at the moment of stopping, before
            // the player is released.
            for (PlayerListener playerListener : listhandle) {
                playerListener.onpause(currentMediaIndex);
            }
            mediaPlayer.release();
        }
    }

    @Override
    public final void stop() {
        // The data is cleared first, so listeners receive onpause with index 0 rather than the
        // index that was playing.
        clearData();
        if (mediaPlayer != null) {
            mediaHandle.removeMessages(14);
            try {
                mediaPlayer.stop();
            } catch (Exception e) {

            }
            for (PlayerListener playerListener : listhandle) {
                playerListener.onpause(currentMediaIndex);
            }
            mediaPlayer.release();
        }
    }

    /*
     * 退出播放
     */

    private void release(boolean cleartargetstate) {
        // Together with stopPlayback, this is how mediaPlayer returns to null and IDLE; play()
        // passes false so that a target state such as PLAYING survives the switch.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaHandle.removeMessages(14);
            mediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }

        }

    }

    @Override
    public void clearData() {

        // Touches only list data; the player and its state are left as they are.
        currentMediaIndex = 0;
        if (videoLines != null)
            videoLines.clear();
        if (mediaMusicItem != null)
            mediaMusicItem = null;
    }

    public void stopPlayback() {
        // Unlike stop(), this keeps the list and the index, but leaves the player null and both
        // states IDLE, so isInPlaybackState is false afterwards.
        if (mediaPlayer != null) {
            stop(false);
            mediaPlayer.release();
            mediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    /**
     * 保存UA参数
     *
     */
    public void setUserAgent(String ua) {
        mUserAgent = ua;
    }

    @Override
    public void play() {
        // With a non-empty list, the first item is used when none is loaded; with an empty list,
        // only an item set through play(String) or kept from earlier can play. An empty address
        // makes either branch do nothing.
        if (videoLines.size() > 0) {    //播放列表
            if (mediaMusicItem == null)
                mediaMusicItem = videoLines.get(0);
            if (mediaMusicItem != null) {
                if (!TextUtils.isEmpty(mediaMusicItem.getAddress())) {
                    // Drops the previous player but keeps mTargetState, so a pending play request
                    // is not lost.
                    release(false);

                    IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);


                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                    mediaPlayer = ijkMediaPlayer;

                    // Listeners are attached before prepareAsync so that onPrepared and errors
                    // reach EventHandle.
                    setListener();
                    try {
                        String address = mediaMusicItem.getAddress();
                        String cdnEncrypt = mediaMusicItem.getCdnEncrypt();
                        Log.e("encoded audio: src ", address);
                        // The data source is the URLAuth.encode result, built from the item's
                        // cdnEncrypt, key and IV, not the raw address; both forms are logged.
                        String encode = URLAuth.encode(URLAuth.EncrptMode(cdnEncrypt, mediaMusicItem.getCDN_KEY(), mediaMusicItem.getCDN_IV()), address);
                        Log.e("encoded audio: dst ", encode);
                        mediaPlayer.setDataSource(encode);
                        mediaPlayer.prepareAsync();//准备播放
                        // isInPlaybackState stays false until onPrepared moves the state to
                        // PREPARED.
                        mCurrentState = STATE_PREPARING;
                        // A saved position is restored only when it is positive and a duration has
                        // already been cached.
                        if (currentPlayPosition > 0 && videoDuration != 0) {
                            mediaPlayer.seekTo(currentPlayPosition);
                        }
                        // Since the state is PREPARING, start() here only records the target and
                        // begins polling.
                        start();
                    } catch (Exception e) {
                        // Any failure in encoding, setDataSource or prepareAsync moves both states
                        // to ERROR, reports MEDIA_ERROR_UNKNOWN with extra 0 to each listener and
                        // stops polling; a new play() is needed to recover.
                        e.printStackTrace();
                        Log.e(TAG, "Unable to open content: " + mediaMusicItem.getAddress(), e);
                        mCurrentState = STATE_ERROR;
                        mTargetState = STATE_ERROR;
                        for (PlayerListener playerListener : listhandle) {
                            playerListener.onError(currentMediaIndex, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                        }
                        mediaHandle.removeMessages(14);
                        return;
                    }

                }
            }

        } else {          //播放一个地址
            // Unlike the playlist branch, this sets fewer options and does not call start() after
            // prepareAsync.
            if (mediaMusicItem != null) {
                if (!TextUtils.isEmpty(mediaMusicItem.getAddress())) {
                    release(false);

                    IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();


                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                    if (mUserAgent != null) {
                    }
                    mediaPlayer = ijkMediaPlayer;

                    setListener();
                    try {
                        String address = mediaMusicItem.getAddress();
                        String cdnEncrypt = mediaMusicItem.getCdnEncrypt();
                        Log.e("encoded audio: src ", address);
                        String encode = URLAuth.encode(URLAuth.EncrptMode(cdnEncrypt, mediaMusicItem.getCDN_KEY(), mediaMusicItem.getCDN_IV()), address);
                        Log.e("encoded audio: src ", encode);
                        mediaPlayer.setDataSource(encode);
                        mediaPlayer.prepareAsync();//准备播放
                        mCurrentState = STATE_PREPARING;
                        if (currentPlayPosition > 0 && videoDuration != 0) {
                            mediaPlayer.seekTo(currentPlayPosition);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Unable to open content: " + mediaMusicItem.getAddress(), e);
                        mCurrentState = STATE_ERROR;
                        mTargetState = STATE_ERROR;
                        for (PlayerListener playerListener : listhandle) {
                            playerListener.onError(currentMediaIndex, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                        }
                        mediaHandle.removeMessages(14);
                        return;
                    }
                }

            }

        }

    }

    @Override
    public void play(int lineIndex) {
        // A valid index loads that item; an invalid one falls back to play() with whatever item is
        // already loaded.
        if (videoLines.size() > 0 && lineIndex >= 0 && lineIndex < videoLines.size()) {
            currentMediaIndex = lineIndex;
            mediaMusicItem = videoLines.get(currentMediaIndex);
            // When a duration is cached, seek(0) resets currentPlayPosition so that play() does
            // not carry the old offset into the new item.
            seek(0);
            play();

        } else {
            play();
        }

    }


    public boolean isComplete() {
        return this.isComplete;
    }


    @Override
    public void play(String url) {
        // Only the address is set, so null CDN fields reach URLAuth.EncrptMode; if the list is
        // non-empty, play() still takes the playlist branch but keeps this item because it is not
        // null.
        MediaMusicItemobj mi = new MediaMusicItemobj();
        mi.address = url;
        mediaMusicItem = mi;
        seek(0);
        play();
    }

    @Override
    public void deleteMediaItem() {
        // Stops only a player that is playing; clearing the loaded item makes the next play() fall
        // back to the list's first item.
        if (mediaPlayer.isPlaying()) {
            seek(0);
            stop(false);

        }
        mediaMusicItem = null;
    }

    @Override
    public void deleteMediaString() {
        if (mediaPlayer.isPlaying()) {
            seek(0);
            stop(false);
        }
        mediaMusicItem = null;

    }

    @Override
    public void seek(long seekTime) {
        // Ignored while no duration is cached or when the target equals the recorded position; for
        // example, a seek before the first progress poll does nothing.
        if (videoDuration == 0 || seekTime == currentPlayPosition) {
            isSeekAction = false;
            return;
        }
        currentPlayPosition = (int) seekTime;
        // Listeners hear the new position at once, with configDuration when it is set, otherwise
        // getDuration(), which is -1 before preparation.
        if (configDuration > 0) {
            for (PlayerListener playerListener : listhandle) {
                playerListener.onSeek(currentMediaIndex, currentPlayPosition, configDuration);
            }
        } else {
            for (PlayerListener playerListener : listhandle) {
                playerListener.onSeek(currentMediaIndex, currentPlayPosition, getDuration());
            }
        }

        // After completion the position is recorded and reported but not sent to the player;
        // isHandSeek keeps the poll from overwriting the position until onSeekComplete or full
        // buffering.
        if (!isComplete) {
            isHandSeek = true;
            mediaPlayer.seekTo(seekTime);

        }

    }

    /**
     * 播放完成
     */
    private void playEnd() {

        // Runs inside onCompletion before listeners get oncomplete, so oncomplete reports the
        // index of the newly chosen item whenever one was chosen.
        switch (mPlayCode) {
            case ORDER_PLAY://顺序播放
                if (videoLines.size() > 0) {
                    // At the last item the index is raised and then restored, so nothing new
                    // plays; for example, with size 3, index 2 becomes 3 and then 2 again.
                    currentMediaIndex++;
                    if (currentMediaIndex < videoLines.size()) {
                        mediaMusicItem = videoLines.get(currentMediaIndex);
                        seek(0);
                        stop(false);
                        play();
                    } else {
                        currentMediaIndex--;
                    }

                    return;
                }
                break;
            case SINGLE_LOOP_PLAY://单曲循环
                // Keeps the loaded item and rebuilds the player from it.
                seek(0);
                stop(false);
                play();
                break;
            case LOOP_PLAY://循环播放
                if (videoLines.size() > 0) {
                    currentMediaIndex++;
                    // Wraps to the start, so with size 3, index 2 moves to 0.
                    if (currentMediaIndex >= videoLines.size()) {
                        currentMediaIndex = 0;
                    }
                    mediaMusicItem = videoLines.get(currentMediaIndex);
                    seek(0);
                    stop(false);
                    play();
                } else {

                    // With an empty list, the loaded item, if any, is replayed through play()'s
                    // single-address branch.
                    seek(0);
                    stop(false);
                    play();
                }
                break;
            case RANDOM_PLAY://随机播放
                getRandom();
                // An out-of-range random value leaves the current item in place, so it is
                // replayed.
                if (random < videoLines.size()) {
                    currentMediaIndex = random;
                    mediaMusicItem = videoLines.get(currentMediaIndex);
                }
                seek(0);
                stop(false);
                play();
                break;

            default:
                break;
        }
    }

    /*
     * 设置音量
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Restarts polling after 500 ms so that listeners get a fresh position soon after the
        // change.
        mediaPlayer.setVolume(leftVolume, rightVolume);
        mediaHandle.removeMessages(14);
        mediaHandle.sendEmptyMessageDelayed(14, 500);
    }

    /**
     * 播放监听类
     */
    public class EventHandle implements PlayerEventHandle {

        @Override
        public void onPrepared(IMediaPlayer player) {

            // Clearing isComplete lets seek() reach the new player again, and setting the target
            // to PLAYING records the intent to play.
            isComplete = false;
            mCurrentState = STATE_PREPARED;
            mTargetState = STATE_PLAYING;
            // Posting message 14 here starts polling for every prepared item, including ones from
            // play()'s single-address branch, which never calls start().
            mediaHandle.sendEmptyMessage(14);
            for (PlayerListener playerListener : listhandle) {
                playerListener.onPrepared(currentMediaIndex);
            }

        }

        @Override
        public void onBufferingUpdate(IMediaPlayer player, int percent) {

            // Full buffering ends any pending seek, so the poll resumes tracking the position and
            // a progress update is sent.
            if (percent == 100) {
                isHandSeek = false;
                isSeekAction = false;
                mediaHandle.sendEmptyMessage(14);
            }
            for (PlayerListener playerListener : listhandle) {
                playerListener.onPlayingBufferCache(currentMediaIndex, percent);
            }

        }

        @Override
        public void onCompletion(IMediaPlayer player) {

            // playEnd may start a new player, but isComplete stays true until that player's
            // onPrepared, so seeks made in between are not passed to it.
            isComplete = true;
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            mediaHandle.removeMessages(14);
            playEnd();
            for (PlayerListener playerListener : listhandle) {
                playerListener.oncomplete(currentMediaIndex);
            }

        }

        @Override
        public void onSeekComplete(IMediaPlayer player) {
            // Clearing both flags lets the poll update currentPlayPosition again and reschedule
            // itself.
            isHandSeek = false;
            isSeekAction = false;
            mediaHandle.sendEmptyMessage(14);
            for (PlayerListener playerListener : listhandle) {
                playerListener.onSeekComplete(currentMediaIndex);
            }

        }

        @Override
        public boolean onError(IMediaPlayer player, int what, int extra) {
            // Both states go to ERROR, so isInPlaybackState is false and only a new play()
            // recovers; returning true marks the error as handled.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mediaHandle.removeMessages(14);
            for (PlayerListener playerListener : listhandle) {
                playerListener.onError(currentMediaIndex, what, extra);
            }

            return true;
        }

        @Override
        public boolean onInfo(IMediaPlayer player, int what, int extra) {

            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:  //开始缓冲

                    // Polling is pushed back to 200 ms after buffering starts instead of running
                    // immediately.
                    mediaHandle.removeMessages(14);
                    mediaHandle.sendEmptyMessageDelayed(14, 200);

                    for (PlayerListener playerListener : listhandle) {
                        playerListener.onstartBuffer(currentMediaIndex);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:  //缓冲完毕
                    // Posts an immediate progress update once buffering ends.
                    mediaHandle.sendEmptyMessage(14);
                    for (PlayerListener playerListener : listhandle) {
                        playerListener.onEndBuffer(currentMediaIndex);
                    }
                    break;
                default:
                    break;
            }

            return true;
        }

    }


    /**
     * 实时播放进度
     */
    private class MediaHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 14 is the only message handled: it is the progress tick that start(),
                // setVolume and the callbacks post or cancel.
                case 14:

                    // Caches the first positive duration; seek() and play() treat 0 as not yet
                    // known.
                    if (getDuration() > 0 && videoDuration == 0) {
                        videoDuration = (int) getDuration();
                    }
                    int currentTime = (int) getcurrentPlayPosition();

                    // The recorded position only moves forward and only while no seek is pending;
                    // for example, 5000 stays 5000 if the player reads 4800 after buffering,
                    // although listeners still receive the live 4800.
                    if (currentTime != 0 && !isSeekAction && !isHandSeek && currentTime > currentPlayPosition) {
                        currentPlayPosition = currentTime;
                    }

                    for (PlayerListener playerListener : listhandle) {

                        playerListener.onSeek(currentMediaIndex, (int) getcurrentPlayPosition(), (int) getDuration());
                    }
                    // Reschedules every 500 ms only while playing with no seek pending; otherwise
                    // polling stops until another event posts message 14.
                    if (isPlaying() && !isSeekAction) {

                        mediaHandle.sendEmptyMessageDelayed(14, 500);
                    }
            }


        }


    }


    /**
     * 播放类型
     */
    public enum PlayCode {

        /**
         * Consumed only by playEnd to choose what follows a completed item.
         */
        ORDER_PLAY, LOOP_PLAY, SINGLE_LOOP_PLAY, RANDOM_PLAY
    }


    /**
     * 播放对象
     */
    private class MediaMusicItemobj implements MediaMusicItem {
        /**
         * play(String) sets only address, so the other fields keep their defaults of 0 and null.
         */
        public int duation = 0;
        public String address;
        public String cdnEncrypt;
        public String cdnKey;
        public String cdnIv;

        /*
         * 获取总时间
         */

        @Override
        public int getDuration() {
            return duation;
        }

        /*
         * 获取播放地址
         */
        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getCdnEncrypt() {
            return cdnEncrypt;
        }

        @Override
        public String getCDN_KEY() {
            return cdnKey;
        }

        @Override
        public String getCDN_IV() {
            return cdnIv;
        }

    }
}
