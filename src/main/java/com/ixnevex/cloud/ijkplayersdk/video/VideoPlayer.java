package com.ixnevex.cloud.ijkplayersdk.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.bumptech.glide.Glide;

import com.ixnevex.barrage.until.BarrageUntil;
import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayers.listener.AdPlayListener;
import com.ixnevex.cloud.ijkplayers.listener.VideoPlayerEventHandle;
import com.ixnevex.cloud.ijkplayers.listener.VideoPlayerListener;
import com.ixnevex.cloud.ijkplayersdk.auth.URLAuth;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaProgramItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoObj;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.untils.AdImagePauseListener;
import com.ixnevex.cloud.ijkplayersdk.untils.AdVideoPlayListener;
import com.ixnevex.cloud.ijkplayersdk.video.control.ControlBarViewControl;
import com.ixnevex.cloud.ijkplayersdk.video.control.DanmuViewSetting;
import com.ixnevex.cloud.ijkplayersdk.video.control.LoadingViewControl;
import com.ixnevex.cloud.ijkplayersdk.video.control.TouchSeekTipsViewControl;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.cloud.ijkplayersdk.video.inter.CollectionListener;
import com.ixnevex.cloud.ijkplayersdk.video.inter.FullscreenAdvertiseListener;
import com.ixnevex.cloud.ijkplayersdk.video.inter.ProgramClickListener;
import com.ixnevex.cloud.ijkplayersdk.video.inter.ShareOnItemClick;
import com.ixnevex.cloud.ijkplayersdk.video.view.AdTimeCounterView;
import com.ixnevex.cloud.ijkplayersdk.video.view.NoProgramView;
import com.ixnevex.cloud.ijkplayersdk.video.view.VideoAdControl;
import com.ixnevex.cloud.ijkplayersdk.video.view.VideoAdvancedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuSurfaceView;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player view: it plays a list of media objects (each with lines of several qualities) on an
 * IjkMediaPlayer, with ads before and after a video and over a paused one, a control bar, a
 * barrage layer and a programme schedule. Positions given to the control bar and to seek are in
 * seconds; the listeners get milliseconds.
 */
public class VideoPlayer extends RelativeLayout implements TextureView.SurfaceTextureListener, Handler.Callback {

    /** Told before the player enters or leaves full screen. */
    public interface OnScreenChangeListener {
        void onChange();
    }

    private static final int UPDATE_PROGRESS = 14;
    private static final int AD_IMAGE_TICK = 15;

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private IjkMediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private Surface surface;

    private final List<MediaVideoObj> mediaObjs = new ArrayList<>();
    /** the ads queued before the video */
    public final List<AdItem> adstartList = new ArrayList<>();
    private final List<AdItem> adEndItems = new ArrayList<>();
    private ArrayList<HashMap<String, List<? extends MediaProgramItem>>> programListItem = new ArrayList<>();

    public final List<VideoPlayerListener> listhandle = new ArrayList<>();
    private AdPlayListener adPlayListener;
    private AdCliclkListenter adCliclkListenter;
    private final AdVideoPlayListener adVideoPlayListener;

    public TextureView mVideoSurfaceView;
    public View centerBigPlay;
    public AdVideoView adVideoView;
    public VideoAdvancedImageView mAdvertiseView;
    private final ControlBarViewControl controlBarViewControl;
    private final LoadingViewControl loadingViewControl;
    private final VideoAdControl videoAdControl;
    private final TouchSeekTipsViewControl touchSeekTipsViewControl;
    private final DanmuViewSetting danmuViewSetting;
    private final NoProgramView noProgramView;
    private final AdTimeCounterView adTimeCounterView;
    private final DanmakuSurfaceView danmakuView;
    private final BarrageUntil barrageUntil;

    public int currentMediaIndex = 0;
    /** Seconds of ads left to show in the current ad run. */
    public int adTotalTime = 0;
    /** Seconds to go back to once a new line is prepared (a change of quality). */
    public int ChangeQuality = 0;
    public boolean isPlay = false;
    public boolean begin = false;
    public boolean mSeekable = false;
    public boolean isHandModePause = false;
    public boolean isBeforeChangeQualitPause = false;
    public boolean isAdstartplay = false;
    public boolean isAdeendplay = false;
    public boolean isAdpuaseplay = false;
    public AdItem adpauseImageItem;
    public boolean isShowInWebView = false;
    public boolean fullScreenAdd2WindowContentLayer = false;
    public ViewGroup orginParent;
    public int noFullScreenFlag;
    /** The inline height, given back when leaving full screen. */
    public int minHeight;
    /** Whatever the page keeps with the player (e.g. the index of the tile it plays). */
    public Object data;

    private boolean autoPlay = true;
    private boolean damuEnable = false;
    private boolean toggleFullScreenEnable = true;
    private BroadcastReceiver networkReceiver;
    private int originalVideoWidth;
    private int originalVideoHeight;
    private int adImageLeft;
    /** A total length in seconds that the page knows better than the stream; 0: the stream's. */
    private int configDuration;
    private final View payLayout;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ijkplayer_video_player, this, true);
        mVideoSurfaceView = (TextureView) findViewById(R.id.video_texture);
        mVideoSurfaceView.setSurfaceTextureListener(this);
        centerBigPlay = findViewById(R.id.center_big_play);
        danmakuView = (DanmakuSurfaceView) findViewById(R.id.danmu);
        barrageUntil = new BarrageUntil(danmakuView);
        loadingViewControl = new LoadingViewControl(context, findViewById(R.id.loading_layout));
        videoAdControl = new VideoAdControl(context, findViewById(R.id.video_ad_layout), this);
        mAdvertiseView = new VideoAdvancedImageView(context, findViewById(R.id.advertise_layout));
        mAdvertiseView.player = this;
        controlBarViewControl = new ControlBarViewControl(context, this, findViewById(R.id.player_control),
                (RelativeLayout) findViewById(R.id.layout_danmu_write));
        touchSeekTipsViewControl = new TouchSeekTipsViewControl(context, this, findViewById(R.id.layout_touch_tips));
        danmuViewSetting = new DanmuViewSetting(context, findViewById(R.id.layout_danmu_setting), this);
        noProgramView = new NoProgramView(context, this, (RelativeLayout) findViewById(R.id.layout_no_program));
        adTimeCounterView = new AdTimeCounterView(context, this, (RelativeLayout) findViewById(R.id.layout_ad_time_counter));
        adVideoPlayListener = new AdVideoPlayListener(this);
        adVideoView = new AdVideoView(context);
        adVideoView.setVideoPlayer(this);
        adVideoView.setloadingViewControl(loadingViewControl);
        adVideoView.setControlBarViewControl(controlBarViewControl);
        adVideoView.setVideoAdControl(videoAdControl);
        adVideoView.setVideoAdListenter(adVideoPlayListener);
        payLayout = findViewById(R.id.layout_pay);
        centerBigPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlBarViewControl.togglePlayHandle();
            }
        });
    }

    // ------------------------------------------------------------------ media

    public void addMediaObjs(MediaVideoObj obj) {
        mediaObjs.add(obj);
    }

    public List<MediaVideoObj> getMediaObjs() {
        return mediaObjs;
    }

    /** The lines of the current media object. */
    public List<MediaVideoItem> getMediaItemList() {
        if (currentMediaIndex < 0 || currentMediaIndex >= mediaObjs.size()
                || mediaObjs.get(currentMediaIndex).getMediaItem() == null) {
            return Collections.emptyList();
        }
        return mediaObjs.get(currentMediaIndex).getMediaItem();
    }

    public int getCurrentMediaIndex() {
        return currentMediaIndex;
    }

    public void addProgramListItem(ArrayList<HashMap<String, List<? extends MediaProgramItem>>> programListItem) {
        this.programListItem = programListItem;
    }

    public ArrayList<HashMap<String, List<? extends MediaProgramItem>>> getProgramListItem() {
        return programListItem;
    }

    public void setOnPlayerListener(VideoPlayerListener listener) {
        listhandle.add(listener);
    }

    public void setAdPlayListener(AdPlayListener adPlayListener) {
        this.adPlayListener = adPlayListener;
    }

    public void setAdCliclkListenter(AdCliclkListenter adCliclkListenter) {
        this.adCliclkListenter = adCliclkListenter;
        videoAdControl.setVideoAdOnClick(adCliclkListenter);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    // ------------------------------------------------------------------ playing

    /** Plays the media object at index, after its start ads when there are any. */
    public void playVideobj(int index) {
        if (index < 0 || index >= mediaObjs.size()) {
            return;
        }
        currentMediaIndex = index;
        releasePlayer();
        if (!adstartList.isEmpty()) {
            isAdstartplay = true;
            startAds(adstartList, true);
        } else {
            playobj(index);
        }
    }

    /** Plays the media object at index on the line chosen in the control bar. */
    public void playobj(int index) {
        if (index < 0 || index >= mediaObjs.size()) {
            return;
        }
        currentMediaIndex = index;
        MediaVideoObj obj = mediaObjs.get(index);
        if (obj.getTitle() != null) {
            controlBarViewControl.showVideoTitleInfo(obj.getTitle());
        }
        if (controlBarViewControl.selectedIndex >= getMediaItemList().size()) {
            controlBarViewControl.setSelectedIndex(0);
        }
        controlBarViewControl.refreshLineList();
        if (damuEnable) {
            barrageUntil.requestBarrage(obj.getJsonfile());
        }
        play(controlBarViewControl.selectedIndex);
    }

    /** Plays the current line again from the start. */
    public void play() {
        play(controlBarViewControl.selectedIndex);
    }

    /** Plays line lineIndex of the current media object, its address signed for the CDN. */
    public void play(int lineIndex) {
        List<MediaVideoItem> lines = getMediaItemList();
        if (lineIndex < 0 || lineIndex >= lines.size() || payLayout.getVisibility() == VISIBLE) {
            return;
        }
        registerNetworkReceiver();
        MediaVideoObj obj = mediaObjs.get(currentMediaIndex);
        MediaVideoItem line = lines.get(lineIndex);
        String url = URLAuth.encode(URLAuth.EncrptMode(line.cdnEncypt(), obj.getCDN_KEY(), obj.getCDN_IV()),
                line.getAddress());
        openVideo(url);
    }

    private void openVideo(String url) {
        releasePlayer();
        mediaPlayer = new IjkMediaPlayer();
        EventHandle events = new EventHandle();
        mediaPlayer.setOnPreparedListener(events);
        mediaPlayer.setOnCompletionListener(events);
        mediaPlayer.setOnBufferingUpdateListener(events);
        mediaPlayer.setOnSeekCompleteListener(events);
        mediaPlayer.setOnErrorListener(events);
        mediaPlayer.setOnInfoListener(events);
        mediaPlayer.setOnVideoSizeChangedListener(events);
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
            showLoadingView();
        } catch (Exception e) {
            state = STATE_ERROR;
            hideLoadingView();
            for (VideoPlayerListener listener : listhandle) {
                listener.onError(currentMediaIndex, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void start() {
        if (mediaPlayer != null && (state == STATE_PREPARED || state == STATE_PAUSED)) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            isPlay = true;
            if (damuEnable) {
                barrageUntil.resume();
            }
            handler.sendEmptyMessage(UPDATE_PROGRESS);
            controlBarViewControl.showPlayButtonView();
        }
    }

    public void pause() {
        adVideoView.pause();
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            isPlay = false;
            handler.removeMessages(UPDATE_PROGRESS);
            barrageUntil.pause();
            controlBarViewControl.showPauseButtonView();
        }
    }

    /** Goes on after the screen comes back, unless the user paused by hand. */
    public void resume() {
        if (state == STATE_PAUSED && !isHandModePause && !isAdpuaseplay) {
            start();
        }
    }

    public void adResume() {
        adVideoView.resume();
    }

    /** The user's play: goes on from a pause, or plays the current line again. */
    public void checkWifiAndPlay() {
        if (state == STATE_PAUSED) {
            start();
        } else if (state != STATE_PREPARING && state != STATE_PLAYING) {
            play();
        }
    }

    /** Goes to the given second. */
    public void seek(long seconds) {
        if (mediaPlayer != null && isPrepared()) {
            mSeekable = false;
            mediaPlayer.seekTo(seconds * 1000);
            for (VideoPlayerListener listener : listhandle) {
                listener.onSeek(currentMediaIndex, seconds * 1000, mediaPlayer.getDuration());
            }
        }
    }

    /** The big play button's click: plays or pauses. */
    public void centerBigPlayClick() {
        controlBarViewControl.togglePlayHandle();
    }

    public void setBegin(boolean begin) {
        this.begin = begin;
    }

    /** The total length in seconds: the configured one when set, else the stream's. */
    public long getDuration() {
        if (configDuration > 0) {
            return configDuration;
        }
        return mediaPlayer != null && isPrepared() ? mediaPlayer.getDuration() / 1000 : 0;
    }

    /** The total length in seconds as the page knows it (e.g. from the article). */
    public void setConfigDuration(int seconds) {
        configDuration = seconds;
    }

    /** The playing second. */
    public long getcurrentPlayPosition() {
        return mediaPlayer != null && isPrepared() ? mediaPlayer.getCurrentPosition() / 1000 : 0;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && state == STATE_PLAYING && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED;
    }

    public boolean isComplete() {
        return state == STATE_COMPLETED;
    }

    /** Stops the engine only; the media list stays. */
    public void stopPlayback() {
        releasePlayer();
    }

    /** Stops the engine for a change of line; ChangeQuality keeps the second to go back to. */
    public void stopWithChangeQuality() {
        releasePlayer();
    }

    /** Stops video, ads and barrage and empties the media list. */
    public void stop() {
        stop(true);
    }

    /** Stops video, ads and barrage; the media list is emptied when clear is true. */
    public void stop(boolean clear) {
        releasePlayer();
        adVideoView.stop();
        barrageUntil.onstop();
        for (VideoPlayerListener listener : listhandle) {
            listener.onstop(currentMediaIndex);
        }
        if (clear) {
            mediaObjs.clear();
            adstartList.clear();
            adEndItems.clear();
            currentMediaIndex = 0;
        }
    }

    private void releasePlayer() {
        handler.removeMessages(UPDATE_PROGRESS);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
        isPlay = false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_PROGRESS:
                if (mediaPlayer != null && isPrepared()) {
                    long position = mediaPlayer.getCurrentPosition();
                    long duration = mediaPlayer.getDuration();
                    controlBarViewControl.updateVideoTimeLabel((int) (position / 1000), (int) getDuration());
                    for (VideoPlayerListener listener : listhandle) {
                        listener.onSeek(currentMediaIndex, position, duration);
                    }
                    if (state == STATE_PLAYING) {
                        handler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 500);
                    }
                }
                return true;
            case AD_IMAGE_TICK:
                FullscreenAdvertiseListener listener = (FullscreenAdvertiseListener) msg.obj;
                adImageLeft--;
                adTimeCounterView.setAdTimeView(adImageLeft > 0 ? String.valueOf(adImageLeft) : null);
                if (adImageLeft > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(AD_IMAGE_TICK, listener), 1000);
                } else {
                    listener.onTimeEnd();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    private class EventHandle implements VideoPlayerEventHandle {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            state = STATE_PREPARED;
            hideLoadingView();
            if (ChangeQuality > 0) {
                mp.seekTo(ChangeQuality * 1000L);
                ChangeQuality = 0;
            }
            for (VideoPlayerListener listener : listhandle) {
                listener.onPrepared(currentMediaIndex);
            }
            if (autoPlay && !isBeforeChangeQualitPause) {
                start();
            } else {
                handler.sendEmptyMessage(UPDATE_PROGRESS);
                controlBarViewControl.showPauseStatus();
            }
        }

        @Override
        public void onCompletion(IMediaPlayer mp) {
            state = STATE_COMPLETED;
            isPlay = false;
            handler.removeMessages(UPDATE_PROGRESS);
            barrageUntil.pause();
            for (VideoPlayerListener listener : listhandle) {
                listener.oncomplete(currentMediaIndex);
            }
            if (!adEndItems.isEmpty()) {
                isAdeendplay = true;
                startAds(adEndItems, false);
            } else {
                controlBarViewControl.showReplayBtn();
            }
        }

        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            for (VideoPlayerListener listener : listhandle) {
                listener.onPlayingBufferCache(currentMediaIndex, percent);
            }
        }

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (damuEnable) {
                danmakuView.start(mp.getCurrentPosition());
                if (state != STATE_PLAYING) {
                    barrageUntil.pause();
                }
            }
            handler.sendEmptyMessage(UPDATE_PROGRESS);
            for (VideoPlayerListener listener : listhandle) {
                listener.onSeekComplete(currentMediaIndex);
            }
        }

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            state = STATE_ERROR;
            isPlay = false;
            handler.removeMessages(UPDATE_PROGRESS);
            hideLoadingView();
            for (VideoPlayerListener listener : listhandle) {
                listener.onError(currentMediaIndex, what, extra);
            }
            return true;
        }

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                showLoadingView();
                for (VideoPlayerListener listener : listhandle) {
                    listener.onstartBuffer(currentMediaIndex);
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                hideLoadingView();
                for (VideoPlayerListener listener : listhandle) {
                    listener.onEndBuffer(currentMediaIndex);
                }
            }
            return true;
        }

        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            originalVideoWidth = width;
            originalVideoHeight = height;
            fitSize();
        }
    }

    // ------------------------------------------------------------------ ads

    /** Ads before the video; a list replaces the ones queued. */
    public void addAdstartItem(List<? extends AdItem> items) {
        adstartList.clear();
        adstartList.addAll(items);
    }

    public void addAdstartItem(AdItem item) {
        adstartList.add(item);
    }

    public void addAdEndItem(AdItem item) {
        adEndItems.add(item);
    }

    public void addAdEndItem(List<? extends AdItem> items) {
        adEndItems.clear();
        adEndItems.addAll(items);
    }

    public void clearAdStartItem() {
        adstartList.clear();
    }

    public void clearAdEndItem() {
        adEndItems.clear();
    }

    /** The seconds of the ads before the video, for the ad counter. */
    public void setAdStartTotalTime() {
        adTotalTime = totalTime(adstartList);
    }

    /** The seconds of the ads after the video, for the ad counter. */
    public void setAdEndTotalTime() {
        adTotalTime = totalTime(adEndItems);
    }

    private static int totalTime(List<AdItem> ads) {
        int total = 0;
        for (AdItem ad : ads) {
            total += ad.getCountDown();
        }
        return total;
    }

    private void startAds(List<AdItem> ads, boolean isStart) {
        adTotalTime = 0;
        for (AdItem ad : ads) {
            adTotalTime += ad.getCountDown();
        }
        controlBarViewControl.hideView();
        adVideoView.addAdVideoItem(new ArrayList<>(ads), isStart);
        adVideoView.PlayAdVideo(0);
    }

    /** A video ad of the run is playing. */
    public void showVideoAdItem(AdItem adItem, boolean isAdStartPostion) {
        videoAdControl.setAdItem(adItem);
        videoAdControl.updateVideoTimeLabel(0, adTotalTime);
        showAdcontrolview();
    }

    /** An image ad of the run: it shows for its countdown, then the run goes on; one with no image is over at once. */
    public void showAdImagevertiseView(final AdItem adItem, final boolean isAdStartPostion, boolean isLast) {
        hideLoadingView();
        if (TextUtils.isEmpty(adItem.getUrl())) {
            endImageAd(adItem, isAdStartPostion);
            return;
        }
        adImageLeft = adItem.getCountDown();
        mAdvertiseView.setAdImageUrl(adItem, new FullscreenAdvertiseListener() {
            @Override
            public void setCountDown(int mCountDown) {
                adImageLeft = mCountDown;
            }

            @Override
            public void onStart() {
                handler.removeMessages(AD_IMAGE_TICK);
                handler.sendMessageDelayed(handler.obtainMessage(AD_IMAGE_TICK, this), 1000);
            }

            @Override
            public void onTimeEnd() {
                endImageAd(adItem, isAdStartPostion);
            }

            @Override
            public void onClose() {
                handler.removeMessages(AD_IMAGE_TICK);
                endImageAd(adItem, isAdStartPostion);
            }
        }, adCliclkListenter, isFullScreen());
    }

    private void endImageAd(AdItem adItem, boolean isAdStartPostion) {
        adTimeCounterView.hideNoProgramView();
        mAdvertiseView.hideAdvertiseView();
        adTotalTime -= adItem.getCountDown();
        if (isAdStartPostion) {
            isAdstartplay = false;
        } else {
            isAdeendplay = false;
        }
        adVideoPlayListener.onAdCompletion(isAdStartPostion);
    }

    /** The ad over a paused video. */
    public void showAdPausevertiseView(AdItem adItem) {
        isAdpuaseplay = true;
        adpauseImageItem = adItem;
        mAdvertiseView.setAdImageUrl(adItem, new AdImagePauseListener(this), adCliclkListenter, false);
    }

    public void hideAdvertiseView() {
        isAdpuaseplay = false;
        adpauseImageItem = null;
        mAdvertiseView.hideAdvertiseView();
    }

    /** The ads of a run have played (isLast) or one more is done. */
    public void adComplete(boolean isLast, AdPlayListener.ADType type) {
        if (adPlayListener != null) {
            adPlayListener.adComplete(isLast, type);
        }
        if (isLast) {
            for (VideoPlayerListener listener : listhandle) {
                listener.onVideoComletionAd();
            }
        }
    }

    public void showAdcontrolview() {
        videoAdControl.show();
        videoAdControl.changeView();
    }

    public void hideAdcontrolview() {
        videoAdControl.hide();
    }

    // ------------------------------------------------------------------ views

    public void showVideoSurfaceView() {
        mVideoSurfaceView.setVisibility(VISIBLE);
    }

    public void hideVideoSurfaceView() {
        mVideoSurfaceView.setVisibility(GONE);
    }

    public Surface getSurface() {
        return surface;
    }

    public void showLoadingView() {
        loadingViewControl.showLoadingView();
    }

    public void hideLoadingView() {
        loadingViewControl.hideLoadingView();
    }

    public LoadingViewControl getLoadingViewControl() {
        return loadingViewControl;
    }

    /** Brings back the controls after the ads. */
    public void showView() {
        controlBarViewControl.showView();
    }

    public void showControlerView() {
        controlBarViewControl.showControlerView();
    }

    /** Shows the control bar, as after the ads. */
    public void showControlBarView() {
        controlBarViewControl.showView();
    }

    /** Redraws the control bar's list of lines for the media playing. */
    public void refreshLineList() {
        controlBarViewControl.refreshLineList();
    }

    /** Asks the control bar to enter or leave full screen. */
    public void toggleFullScreen() {
        controlBarViewControl.toggleFullScreen();
    }

    /** The control bar entered (true) or left full screen. */
    public void toggleFullScreen(boolean isFull) {
        videoAdControl.changeView();
        for (VideoPlayerListener listener : listhandle) {
            listener.ontoggleFullScreen(currentMediaIndex, isFull);
        }
    }

    public boolean isFullScreen() {
        return controlBarViewControl.isFullScreen();
    }

    public boolean isToggleFullScreenEnable() {
        return toggleFullScreenEnable;
    }

    /** Whether the control bar may take the player to full screen. */
    public void toggleFullScreenEnable(boolean enable) {
        toggleFullScreenEnable = enable;
    }

    public void setShareBtnVisible(boolean visible) {
        findViewById(R.id.btn_share).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCollectionBtnVisible(boolean visible) {
        findViewById(R.id.btn_Collection).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShareAndMoreButtonGone() {
        findViewById(R.id.btn_share).setVisibility(GONE);
        findViewById(R.id.btn_more).setVisibility(GONE);
    }

    public void setFullScreenBtnVisible(int visibility) {
        findViewById(R.id.full_screen_btn).setVisibility(visibility);
    }

    public void showVideoTitle() {
        controlBarViewControl.showVideoTitle();
    }

    public void showVideoTitleInfo(String info) {
        controlBarViewControl.showVideoTitleInfo(info);
    }

    public void hideprogrammeList() {
        controlBarViewControl.hideprogrammeList();
    }

    public void setOnProgramClickListener(ProgramClickListener listener) {
        controlBarViewControl.setOnProgramClickListener(listener);
    }

    /** The share targets of the share layer. */
    public void setShareItemData(List<ShareItem> items) {
        controlBarViewControl.setShareItemData(items);
    }

    public void setShareOnItemClick(ShareOnItemClick click) {
        controlBarViewControl.setShareOnItemClick(click);
    }

    public void setonCollectionListener(CollectionListener listener) {
        controlBarViewControl.setonCollectionListener(listener);
    }

    public void setCollectionchecked(boolean checked) {
        controlBarViewControl.setCollectionchecked(checked);
    }

    // ------------------------------------------------------------------ pay

    /**
     * Paid content: show covers the player with the price and the page's tips and stops the video
     * until it is bought; hide uncovers it.
     */
    public void showPayAmountLayout(boolean show, String price, String tips) {
        showPayAmountLayout(show, price, null, tips);
    }

    /** As above, with the VIP price offered beside the price when vipPrice is given. */
    public void showPayAmountLayout(boolean show, String price, String vipPrice, String tips) {
        if (!show) {
            payLayout.setVisibility(GONE);
            return;
        }
        releasePlayer();
        payLayout.setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.pay_amount)).setText(String.format(getContext().getString(R.string.pay_amount), price));
        TextView vip = (TextView) findViewById(R.id.vip_pay_amount);
        vip.setVisibility(vipPrice == null ? GONE : VISIBLE);
        vip.setText(String.format(getContext().getString(R.string.vip_pay_amount), vipPrice));
        ((TextView) findViewById(R.id.pay_tips)).setText(tips);
    }

    public void setPayAmountClickListener(OnClickListener listener) {
        findViewById(R.id.pay_amount).setOnClickListener(listener);
    }

    public void setVipPayAmountClickListener(OnClickListener listener) {
        findViewById(R.id.vip_pay_amount).setOnClickListener(listener);
    }

    public void hideButtonBack() {
        findViewById(R.id.btn_back).setVisibility(GONE);
    }

    public void setTopControlViewVisible(int visibility) {
        controlBarViewControl.setTopControlViewVisible(visibility);
    }

    /** Hides the quality, collect, share and full screen buttons; back finishes the page. */
    public void setvideoQualityTitleViseble(Activity activity) {
        controlBarViewControl.setvideoQualityTitleViseble(activity);
    }

    public void setvideoQualityTitleViseble(int visibility) {
        controlBarViewControl.setvideoQualityTitleViseble(visibility);
    }

    /** Whether the programme list offers alarms for programmes to come. */
    public void setControlProgrammeAlarmEnable(boolean enable) {
        controlBarViewControl.setAlarmEnable(enable);
    }

    /** Whether the time labels show hours. */
    public void setTimeLabelShowHour(boolean showHour) {
        controlBarViewControl.timeLableShowHour = showHour;
    }

    /** The picture shown before the video starts; none when the url is empty. */
    public void setPoster(String url) {
        ImageView poster = controlBarViewControl.poster;
        if (TextUtils.isEmpty(url)) {
            poster.setVisibility(GONE);
        } else {
            poster.setVisibility(VISIBLE);
            Glide.with(getContext()).load(url).into(poster);
        }
    }

    /** The play error notice over the video. */
    public void setErrorViewVisible(int visibility) {
        findViewById(R.id.player_error).setVisibility(visibility);
    }

    /** The colour of the notice shown off Wi-Fi. */
    public void setNonWifiTipsMainColor(int color) {
        ((TextView) findViewById(R.id.player_error)).setTextColor(color);
    }

    /** Sets the play/pause button to what the player is doing. */
    public void resume_button_playstatus() {
        if (isPlaying()) {
            controlBarViewControl.showPauseButtonView();
        } else {
            controlBarViewControl.showPlayButtonView();
        }
    }

    /**
     * From the first play on, the player watches the network: leaving Wi-Fi for a metered network
     * pauses the video and shows the notice, until onUnregisterReceiver.
     */
    private void registerNetworkReceiver() {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI && isPlaying()) {
                    pause();
                    TextView tips = (TextView) findViewById(R.id.player_error);
                    tips.setText(R.string.player_non_wifi_tips);
                    tips.setVisibility(VISIBLE);
                }
            }
        };
        getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onUnregisterReceiver() {
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /** Stops and lets go of the engine, the ads and the barrage for good. */
    public void release() {
        stop();
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener) {
        controlBarViewControl.setOnScreenChangeListener(listener);
    }

    public boolean getTimeLabelShowHour() {
        return controlBarViewControl.timeLableShowHour;
    }

    public void setDamuEnable(boolean damuEnable) {
        this.damuEnable = damuEnable;
        controlBarViewControl.setDamuEnable(damuEnable);
        if (damuEnable) {
            danmakuView.setVisibility(VISIBLE);
            barrageUntil.initDamu();
            barrageUntil.show();
        } else {
            barrageUntil.hide();
            danmakuView.setVisibility(GONE);
        }
    }

    /** Closes the barrage input panel. */
    public void hideDamuViewSend() {
        danmuViewSetting.hide();
    }

    public void setControlProgrammeEnable(boolean enable) {
        controlBarViewControl.setControlProgrammeEnable(enable);
    }

    public void setControlanthologyEnable(boolean enable) {
        controlBarViewControl.setControlanthologyEnable(enable);
    }

    public int getMaxVolume() {
        return controlBarViewControl.getMaxVolume();
    }

    public int getMaxLight() {
        return controlBarViewControl.getMAXLight();
    }

    public int getOriginalVideoWidth() {
        return originalVideoWidth;
    }

    public int getOriginalVideoHeight() {
        return originalVideoHeight;
    }

    /** The video fills the player. */
    public void fullSize() {
        ViewGroup.LayoutParams lp = mVideoSurfaceView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mVideoSurfaceView.setLayoutParams(lp);
    }

    /** The video keeps its shape inside the player, e.g. 1920x1080 in 1000x1000 gives 1000x562. */
    public void fitSize() {
        int width = getWidth();
        int height = getHeight();
        if (originalVideoWidth <= 0 || originalVideoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        if (originalVideoWidth * height < width * originalVideoHeight) {
            width = originalVideoWidth * height / originalVideoHeight;
        } else if (originalVideoWidth * height > width * originalVideoHeight) {
            height = originalVideoHeight * width / originalVideoWidth;
        }
        ViewGroup.LayoutParams lp = mVideoSurfaceView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mVideoSurfaceView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isFullScreen()) {
            minHeight = h;
        }
    }

    // ------------------------------------------------------------------ surface

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
