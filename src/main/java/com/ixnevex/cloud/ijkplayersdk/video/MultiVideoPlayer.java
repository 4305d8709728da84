/*
 * Shows video from the player held by the MultiVideoMannager singleton on a TextureView, with an
 * inflated control layout, a loading view and a centre play/pause button stacked above it.
 * initView builds the child views, and playNews, outWindow, startWindow and one full-screen path
 * clear and rebuild them. Each new TextureView's onSurfaceTextureAvailable then either starts the
 * stored URL or reattaches to the running player, registers this view as its listener and hands
 * the singleton a new Surface. Player callbacks and clicks update the isPlay, isPause, isWindow
 * and isFullScreen flags, which setUiStaus and setPlayStatus read to pick visible controls and
 * icons. A Handler on this view posts two message codes to itself, one for a repeating seek bar
 * refresh and one for hiding the controls after a tap. setFullScreen and outFullScreen move or
 * resize the view between its own parent, a floating corner window and the activity's content
 * root.
 */
package com.ixnevex.cloud.ijkplayersdk.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.ijkplayer.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Serves as its TextureView's surface listener, as the shared player's listener for prepare,
 * error, completion, seek, buffering and info events, as click listener for the close and
 * full-screen buttons, and as its own Handler's callback.
 */
public class MultiVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener, View.OnClickListener, Handler.Callback {

    MultiVideoPlayer mMultiVideoPlayer;

    // 窗口ViewId 随机数
    private int WINDOW_VIEW_ID = 142672006;

    /**
     * Message codes this view posts to itself: UPDATE_PROCESS_BAR refreshes the seek bar and
     * re-posts itself a second later, SET_CONTOL_VISIBLE hides the controls three seconds after a
     * tap.
     */
    public final int UPDATE_PROCESS_BAR = 65574;
    private final int SET_CONTOL_VISIBLE = 30086;

    // 窗口视频TextureView
    public TextureView mVideoTexture;

    // 窗口Surface
    Surface mSurface;

    // 窗口标题
    TextView tx_title;

    // 窗口播放暂停按钮
    ImageView mISplays;

    // 背景图只会在 暂停、新加入页面的时候显示
    ImageView mBg;

    //窗口
    View progress;

    /**
     * The whole inflated control layout holding both bars; taps, resltBar and the delayed hide
     * message switch its visibility, while setUiStaus picks which rows inside it show.
     */
    View mControl;

    LinearLayout player_top_control;
    LinearLayout player_bottom_control;

    LinearLayout player_top_control_bar;

    // 窗口影像宽度
    int mVideoWidth;

    // 窗口影像高度
    int mVideoHeight;

    // 是否在播放
    public boolean isPlay = false;
    /**
     * Created during construction, so it runs on the looper of the thread that builds the view,
     * with handleMessage of this class as its callback.
     */
    public Handler mHandler = new Handler(this);

    // 是否是全屏
    boolean isFullScreen = false;

    public boolean isDestroy = true;

    // 播放新新闻标志
    boolean isNews = true;

    // 当前页面的播放状态
    boolean isNewView = false;

    // 是直播吗
    private boolean isLive = false;

    // 播放器
    private IjkMediaPlayer mediaPlayer;

    // 窗口播放进度条
    SeekBar seekbar;

    TextView tx_error_info;
    TextView player_play_timelabel;

    TextView player_totoal_timelabel;

    // 全屏按钮
    ImageView full_screen_btn;

    // 窗口播放暂停按钮
    ImageView toggleButton;

    // 窗口关闭按钮
    ImageView VideoClose;

    // 全屏按钮
    ImageView VideofullScreen;

    //用于缓存移动前的父布局
    private ViewGroup originParent;

    // The layout params the view had in originParent, given back on leaving full screen.
    private ViewGroup.LayoutParams originParams;

    // activity 标志
    public int PLAYER_ID = 3365221;

    // 窗口播放URL
    String url = "";

    // 窗口播放标题
    String mTitle = "";

    // 是否显示窗口
    public boolean isWindow = false;

    /**
     * Set by outWindow, and by onSurfaceTextureAvailable for a full-screen surface; the next
     * surface callback that finds it set clears it together with isWindow.
     */
    public boolean isoutWindow = false;

    OnPlayStausListner mOnPlayStausListner;

    OnViewChangeListner mOnViewChangeListner;

    OnWindowCloseListner mOnWindowCloseListner;

    String TAG = "MulyVideoPlayer:";

    /**
     * Set by onPause, cleared by onStart and stopPlay; after a rebuild it decides whether the
     * centre button and the saved paused frame reappear.
     */
    public boolean isPause = false;

    /**
     * Actions of the broadcasts sent when entering and leaving landscape full screen.
     */
    String CHANGER_BAR_COLOR = "com.ixnevex.app.fac.change_bar_color";
    String CHANGER_BAR_COLOR_trans = "com.ixnevex.app.fac.change_bar_color.trans";

    /**
     * Each constructor calls initView right after the superclass, so the child views exist when
     * construction returns, while isLive, isWindow and mTitle still hold their defaults.
     */
    public MultiVideoPlayer(Context context) {
        super(context);
        initView();
    }

    public MultiVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("NewApi")
    public MultiVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    // 设置是否为直播 直播状态下不显示时间
    public void setIsLive(boolean islive) {
        // Only turning live on changes the views; passing false leaves them as they are. Views
        // rebuilt later by initView are hidden again there while isLive stays true.
        isLive = islive;
        //如果直播就隐藏掉时间相关的控件
        if (isLive) {
            if (player_play_timelabel != null && player_totoal_timelabel != null && seekbar != null) {
                player_play_timelabel.setVisibility(INVISIBLE);
                player_totoal_timelabel.setVisibility(INVISIBLE);
                seekbar.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Copies the singleton's state so the next onSurfaceTextureAvailable reattaches to a player
     * that may already run instead of calling PlayUrl; a player that is not playing counts as
     * paused.
     */
    public void setIsNewView() {
        this.isNewView = true;
        isPlay = MultiVideoMannager.getInstace().isPlaying();
        isPause = !isPlay;
    }

    public void setMultiVideoPlayer(MultiVideoPlayer player) {
        this.mMultiVideoPlayer = player;
    }

    /**
     * The singleton keeps the URL too; onSurfaceTextureAvailable later starts playback through its
     * argument-free PlayUrl.
     */
    public void setUrl(String url) {
        this.url = url;
        MultiVideoMannager.getInstace().setUrl(url);
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Children are stacked in the order added, later ones on top: black backdrop, TextureView,
        // paused-frame image, control layout, loading view and centre play/pause button.
        this.setContentDescription(MultiVideoPlayer.class.getSimpleName());
        // Detaches an earlier TextureView; callers that rebuild also clear all children with
        // removeAllViews first.
        if (mVideoTexture != null && mVideoTexture.getParent() != null) {
            ((ViewGroup) mVideoTexture.getParent()).removeView(mVideoTexture);
            mVideoTexture = null;
        }
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);

        View v = new View(getContext());
        v.setBackgroundColor(getContext().getResources().getColor(R.color.black));
        this.addView(v, layoutParams2);

        // The compound assignment truncates to int, so each call adds 0 to 1079 and the id keeps
        // growing across rebuilds; a random value of 0.5 adds 540.
        WINDOW_VIEW_ID += (1080 * Math.random());
        this.setClickable(true);
        mVideoTexture = new TextureView(getContext());
        mVideoTexture.setContentDescription("TextureView");
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Set before the texture is attached, so the new surface reaches
        // onSurfaceTextureAvailable.
        mVideoTexture.setSurfaceTextureListener(this);
        mVideoTexture.setId(WINDOW_VIEW_ID);
        MultiVideoMannager.getInstace().setContext(getContext());
        this.addView(mVideoTexture, layoutParams1);
        mBg = new ImageView(getContext());

        this.addView(mBg, layoutParams2);

        // Inflated without a parent, so addView gives it FrameLayout's default parameters, filling
        // this view.
        progress = LayoutInflater.from(getContext()).inflate(R.layout.activity_multi_infos, null);
        if (MultiVideoMannager.getInstace().isPlaying() || isPause) {
            progress.setVisibility(GONE);
        }

        // The loading view starts hidden in every case; playNews shows it after the rebuild.
        progress.setVisibility(View.GONE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_multi_play, null);
        player_top_control = (LinearLayout) view.findViewById(R.id.player_top_control);
        player_bottom_control = (LinearLayout) view.findViewById(R.id.player_bottom_control);
        player_top_control_bar = (LinearLayout) view.findViewById(R.id.player_top_control_bar);

        tx_title = (TextView) view.findViewById(R.id.tx_title);
        // mTitle may still be empty here; onSurfaceTextureAvailable sets the label again, picking
        // up a title stored by setTitle meanwhile.
        tx_title.setText(mTitle);
        VideoClose = (ImageView) view.findViewById(R.id.VideoClose);
        VideofullScreen = (ImageView) view.findViewById(R.id.VideofullScreen);
        full_screen_btn = (ImageView) view.findViewById(R.id.full_screen_btn);
        toggleButton = (ImageView) view.findViewById(R.id.toggleButton);
        player_play_timelabel = (TextView) view.findViewById(R.id.player_play_timelabel);
        player_totoal_timelabel = (TextView) view.findViewById(R.id.player_totoal_timelabel);
        seekbar = (SeekBar) view.findViewById(R.id.seekbar);

        // These buttons go to onClick of this class; the toggle and centre buttons get their own
        // listeners.
        VideoClose.setOnClickListener(this);
        VideofullScreen.setOnClickListener(this);
        full_screen_btn.setOnClickListener(this);

        mControl = view;
        mControl.setVisibility(View.GONE);
        this.addView(view);

        this.addView(progress);

        View playOrPause = LayoutInflater.from(getContext()).inflate(R.layout.activity_multi_playorpause, null);
        mISplays = (ImageView) playOrPause.findViewById(R.id.is_play_or_pause);
        mISplays.setVisibility(View.GONE);

        mISplays.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                setPauseOrPlay();
            }
        });

        //如果直播就隐藏掉时间相关的控件
        if (isLive) {
            // Freshly inflated labels and seek bar are visible, so a rebuild of a live view hides
            // them again.
            player_play_timelabel.setVisibility(INVISIBLE);
            player_totoal_timelabel.setVisibility(INVISIBLE);
            seekbar.setVisibility(INVISIBLE);
        }

        this.addView(playOrPause);
        // setUiStaus needs the new mControl and TextureView, and setPlayStatus the new icons, so
        // both run after every view exists.
        this.setUiStaus();
        this.setPlayStatus();

    }

    /**
     * Defers sizing to the next layout pass; the listener runs setTextroSize once and then
     * unregisters itself.
     */
    public void setWHParam() {
        mVideoTexture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                setTextroSize();
                mVideoTexture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    public void setTitle(String title) {
        if (title != null) {
            this.mTitle = title;
        }
    }

    /**
     * Both branches hide mControl; they only choose which of its rows appear when it is shown: the
     * small window shows just the top row, other modes the bottom row and the top bar.
     */
    public void setUiStaus() {
        if (this.isWindow && !isFullScreen) {
            mControl.setVisibility(View.GONE);
            player_top_control.setVisibility(View.VISIBLE);
            player_bottom_control.setVisibility(View.GONE);

            player_top_control_bar.setVisibility(GONE);

            if (isPause) {
                mISplays.setVisibility(View.VISIBLE);
            } else {
                mISplays.setVisibility(View.GONE);
            }
            this.mVideoTexture.setOnClickListener(null);
        } else {
            mControl.setVisibility(View.GONE);
            player_top_control.setVisibility(View.GONE);
            player_bottom_control.setVisibility(View.VISIBLE);
            player_top_control_bar.setVisibility(View.VISIBLE);
        }

        // While playing or paused a tap cancels the pending hide, toggles mControl and shows the
        // centre button outside the small window. Example: playing full screen with controls
        // hidden, a tap shows both, and three seconds later handleMessage hides both because
        // isPlay is true.
        this.mVideoTexture.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mHandler.removeMessages(SET_CONTOL_VISIBLE);
                if (isPlay || isPause) {
                    if (isPause) {
                        mISplays.setVisibility(VISIBLE);
                    } else {
                        if (mISplays.isShown()) {
                            mISplays.setVisibility(View.GONE);
                        } else {
                            if (!isWindow || isFullScreen) {
                                mISplays.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    if (mControl.isShown()) {

                        if (isPlay) {
                            mISplays.setVisibility(View.GONE);
                        }

                        mControl.setVisibility(View.GONE);
                        mHandler.removeMessages(SET_CONTOL_VISIBLE);

                    } else {
                        if (!isWindow || isFullScreen) {
                            mISplays.setVisibility(View.VISIBLE);
                        }

                        mControl.setVisibility(View.VISIBLE);
                    }
                }
                // Re-armed on every tap, even when neither playing nor paused; handleMessage then
                // just hides controls already hidden.
                mHandler.sendEmptyMessageDelayed(SET_CONTOL_VISIBLE, 3000);
            }
        });
    }

    /**
     * Shows the controls and centre button for three seconds after playback starts or a view
     * reattaches, only outside the small window; live streams get no seek listener.
     */
    private void resltBar() {

        if (isPlay || isPause) {
            if (!isLive) {
                this.setSeekListner();
            }
            if (!isWindow || isFullScreen) {
                mControl.setVisibility(View.VISIBLE);
                mISplays.setVisibility(View.VISIBLE);
            }
            mHandler.sendEmptyMessageDelayed(SET_CONTOL_VISIBLE, 3000);
        }

    }

    // 播放新闻接口
    public void playNews() {
        // Cancels a pending hide, leaves window mode and rebuilds the children; the new surface
        // then calls PlayUrl if isFullScreen and isNewView are also false.
        mHandler.removeMessages(SET_CONTOL_VISIBLE);
        this.isoutWindow = false;
        progress.setVisibility(View.VISIBLE);
        this.isWindow = false;
        this.removeAllViews();
        this.initView();
        // progress now names the view inflated by initView; the call before removeAllViews only
        // reached the discarded one.
        progress.setVisibility(View.VISIBLE);
    }

    // 停止播放
    public void stopPlay() {
        // Progress ticks stop and both flags clear before the shared player is stopped.
        removeUpMsg();
        this.isPause = false;
        this.isPlay = false;
        MultiVideoMannager.getInstace().stopPlay();
    }

    /**
     * Fits the video into the texture keeping its aspect ratio, centred, with empty bands on the
     * short side.
     */
    private void updateTextureViewSizeCenter() {
        // Not laid out yet: retried after the next layout via setWHParam.
        if (mVideoTexture.getWidth() == 0 || mVideoTexture.getHeight() == 0) {
            setWHParam();
            return;
        }
        // The player has not reported a size; onVideoSizeChanged calls back here later.
        if (mVideoWidth == 0 || mVideoHeight == 0) {
            return;
        }
        float sx = (float) mVideoTexture.getWidth() / (float) mVideoWidth;
        float sy = (float) mVideoTexture.getHeight() / (float) mVideoHeight;

        Matrix matrix = new Matrix();
        // Pre-operations apply first: shrink the whole texture to the video's pixel size, then
        // centre that box. With view and texture 1000 by 1000 and video 500 by 250, this gives a
        // 500 by 250 box at 250,375.
        matrix.preTranslate((getWidth() - mVideoWidth) / 2, (mVideoTexture.getHeight() - mVideoHeight) / 2);
        matrix.preScale(mVideoWidth / (float) (getWidth()), mVideoHeight / (float) (mVideoTexture.getHeight()));

        // Scaling by the smaller ratio makes the box fit. In the example sx is 2 and sy is 4, so
        // the box grows by 2 about the centre to 1000 by 500, leaving 250 empty pixels above and
        // below.
        if (sx >= sy) {
            matrix.postScale(sy, sy, mVideoTexture.getWidth() / 2, mVideoTexture.getHeight() / 2);
        } else {
            matrix.postScale(sx, sx, mVideoTexture.getWidth() / 2, mVideoTexture.getHeight() / 2);
        }
        mVideoTexture.setTransform(matrix);
        mVideoTexture.postInvalidate();
    }

    /**
     * Asks the singleton's player rather than reading isPlay.
     */
    public boolean isPlaying() {
        return MultiVideoMannager.getInstace().isPlaying();
    }

    /**
     * Does nothing until initListner has fetched the player.
     */
    public void setTextroSize() {
        if (null != mediaPlayer) {
            mVideoWidth = mediaPlayer.getVideoWidth();
            mVideoHeight = mediaPlayer.getVideoHeight();
            Log.d(TAG, "setTextroSize   width : " + mVideoWidth + "   height :" + mVideoHeight);
            updateTextureViewSizeCenter();
        }
    }

    /**
     * Fetches the singleton's current player each time, since it may change after PlayUrl; each
     * set call replaces the previous listener, so callbacks go to the view that attached last.
     */
    private void initListner() {
        mediaPlayer = MultiVideoMannager.getInstace().getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                    Log.d(TAG, "width : " + width + "   height :" + height);
                    setTextroSize();
                }
            });
        }
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i("test", "onSurfaceTextureAvailable");
        mHandler.removeMessages(SET_CONTOL_VISIBLE);
        // The old surface is taken from the singleton before it is released, so the player is not
        // left holding a released surface.
        if (mSurface != null) {
            MultiVideoMannager.getInstace().setSurface(null);
            mSurface.release();
        }
        mSurface = new Surface(surface);
        tx_title.setText(mTitle);

        // No mode flag set: a fresh start, so the stored URL is played.
        if (isWindow == false && isoutWindow == false && isFullScreen == false && isNewView == false) {
            Log.i("test", "onSurfaceTextureAvailable:PlayUrl");
            isNews = false;
            MultiVideoMannager.getInstace().PlayUrl();
            initListner();
        } else {
            // Coming back after outWindow: the view counts as an ordinary one again.
            if (isoutWindow) {
                isoutWindow = false;
                isWindow = false;
            }
            if (isFullScreen)
                isoutWindow = true;
            Log.i("test", "onSurfaceTextureAvailable:changemSurface");
            initListner();
            // Reattaching: the playing state comes from the running player, not from the fields.
            isPlay = MultiVideoMannager.getInstace().isPlaying();

            if (isNews) {
                isNews = false;
            }

            if (isPlay) {
                // Removed first so only one refresh chain runs.
                removeUpMsg();
                sendUpMsg();
                setPlayStatus();
            }

            // While paused, the frame captured by onPause is laid over the new texture.
            if (isPause) {
                setPlayStatus();
                if (MultiVideoMannager.getInstace().pauseFram != null) {
                    mBg.setVisibility(VISIBLE);
                    mBg.setImageBitmap(MultiVideoMannager.getInstace().pauseFram);
                }
            }

            // Also covers the full-screen rebuild, since isoutWindow was just set for a
            // full-screen view.
            if ((isFullScreen && isoutWindow) || isNewView) {
                resltBar();
            }
            isNewView = false;
        }

        // Sizing and handing over the surface happen on both paths.
        setTextroSize();
        MultiVideoMannager.getInstace().setSurface(mSurface);
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        setTextroSize();
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        Log.i("test", "player:onSurfaceTextureDestroyed");
        // Returning true lets the TextureView release the SurfaceTexture. The old Surface is
        // released on the next onSurfaceTextureAvailable.
        return true;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Returning false leaves info events unhandled.
     */
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Log.i("test", "player:onInfo");
        return false;
    }

    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    /**
     * Resumes after each seek, pairing with the pause the seek bar issues before seekTo.
     */
    public void onSeekComplete(IMediaPlayer mp) {
        mp.start();
    }

    /**
     * Progress ticks and the seek listener stop before icons reset and the listener is told.
     */
    public void onCompletion(IMediaPlayer mp) {
        isPlay = false;
        removeUpMsg();
        this.removeSeekListner();
        setPlayStatus();
        if (mOnPlayStausListner != null) {
            mOnPlayStausListner.onCompletion(this);
        }
    }

    /**
     * The listener is told before the state reset. Returning false makes the player report
     * completion as well, so onCompletion runs after this.
     */
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mOnPlayStausListner != null) {
            mOnPlayStausListner.ononError(this);
        }

        Log.i("test", "player:onError");
        removeUpMsg();
        this.removeSeekListner();
        isPlay = false;
        setPlayStatus();
        return false;
    }

    public void onPrepared(IMediaPlayer mp) {
        Log.i("test", "player:onPrepared");
        progress.setVisibility(View.GONE);

        MultiVideoMannager.getInstace().setSurface(mSurface);
        if (!isLive) {
            sendUpMsg();
            this.setSeekListner();
        }
        isPlay = true;
        setPlayStatus();
        resltBar();
        // A view that was paused pauses the freshly prepared player at once, keeping the paused
        // state across a restart.
        if (isPause) {
            mp.pause();
        }

    }

    /**
     * Rebuilds with isoutWindow set; the next onSurfaceTextureAvailable reattaches and clears both
     * isoutWindow and isWindow.
     */
    public void outWindow() {
        this.isoutWindow = true;
        this.removeAllViews();
        this.initView();
    }

    /**
     * The toggle listener is reinstalled on each call, and the centre button is shown only while
     * paused.
     */
    private void setPlayStatus() {

        if (isPlay) {
            toggleButton.setImageResource(R.drawable.player_stop_btn);
            mISplays.setImageResource(R.drawable.player_stop_btn);
        } else {
            mISplays.setImageResource(R.drawable.play_center);
            toggleButton.setImageResource(R.drawable.player_play_btn);
        }

        this.toggleButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setPauseOrPlay();
            }
        });

        if (isPause) {
            mISplays.setVisibility(View.VISIBLE);
        } else {
            mISplays.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses by the player's own isPlaying, not isPlay; isHandPause records in the singleton
     * whether the user paused.
     */
    public void setPauseOrPlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            MultiVideoMannager.getInstace().isHandPause = true;
            onPause();
            mISplays.setVisibility(View.VISIBLE);
        } else {
            MultiVideoMannager.getInstace().isHandPause = false;
            onStart();
            mISplays.setVisibility(GONE);
        }

        mHandler.sendEmptyMessageDelayed(SET_CONTOL_VISIBLE, 3000);
        setPlayStatus();
    }

    /**
     * Captures the current frame into the singleton so a later reattach can show it while paused;
     * exceptions are only printed.
     */
    public void onPause() {
        Log.w("XXX", "mediaPlayer.isPlaying():" + mediaPlayer.isPlaying() + " isPlay:" +isPlay);

            try {
                mediaPlayer.pause();
                isPlay = false;
                isPause = true;
                MultiVideoMannager.getInstace().pauseFram = mVideoTexture.getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }


    }

    /**
     * Starts only a playable player; otherwise the flags keep their values while the paused frame
     * is hidden anyway.
     */
    public void onStart() {
        mBg.setVisibility(GONE);
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlayable()) {
                    mediaPlayer.start();
                    isPlay = true;
                    isPause = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新message
    private void sendUpMsg() {

        // Live streams post no refresh ticks, and removeUpMsg skips them too.
        if (!isLive) {
            mHandler.sendEmptyMessageDelayed(UPDATE_PROCESS_BAR, 1000);
        }
    }

    // 移除message
    private void removeUpMsg() {
        if (!isLive) {
            mHandler.removeMessages(UPDATE_PROCESS_BAR);
        }
    }

    // 开启小窗口
    public void startWindow(MultiVideoPlayer player) {
        // Moves the given player into the activity's content root as a 180 by 101 dp box in the
        // bottom end corner, with 9 dp end and 19 dp bottom margins; the flag and the rebuild
        // apply to this view.
        this.isWindow = true;
        ViewGroup vp = (ViewGroup) MultiUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        LayoutParams lp = new LayoutParams(dip2px(getContext(), 180), dip2px(getContext(), 101));
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.setMargins(0, 0, dip2px(getContext(), 9), dip2px(getContext(), 19));
        // A view with a parent can't be added elsewhere, so it is detached first.
        if (player.getParent() != null) {
            ViewGroup vps = (ViewGroup) player.getParent();
            vps.removeView(player);
        }
        vp.addView(player, lp);
        this.removeAllViews();
        this.initView();
    }

    /**
     * Rounds to the nearest pixel: at density 3.0, 180 dp gives 540 px and 101 dp gives 303 px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 结束小窗口
    public void outtWindow() {
        // Only clears the flag; the layout is not changed.
        isWindow = false;
    }

    /**
     * Seek bar positions are milliseconds, since updateSeekBar sets the duration as its maximum;
     * refresh ticks stop while the thumb is held and restart on release.
     */
    public void setSeekListner() {

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendUpMsg();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                removeUpMsg();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; each change pauses and seeks, and onSeekComplete resumes.
                // Dragging to 30000 seeks to 30 s.
                if (fromUser && (mediaPlayer != null)) {
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(progress);
                }
            }
        });
    }

    public void removeSeekListner() {
        seekbar.setOnSeekBarChangeListener(null);
    }

    public void setOnPlayStausListner(OnPlayStausListner listner) {
        mOnPlayStausListner = listner;
    }

    public void setOnViewChangeListner(OnViewChangeListner listner) {
        mOnViewChangeListner = listner;
    }

    public void setOnWindowCloseListner(OnWindowCloseListner listner) {
        mOnWindowCloseListner = listner;
    }

    public void onClick(View v) {
        int id = v.getId();
        // When the id matches the TextureView's and playback runs, a shown bar hides at once and a
        // hidden one shows for three seconds.
        if (id == WINDOW_VIEW_ID && isPlay) {
            if (mControl.isShown()) {
                mControl.setVisibility(View.GONE);
                mHandler.removeMessages(SET_CONTOL_VISIBLE);
            } else {
                mControl.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(SET_CONTOL_VISIBLE, 3000);
            }
        } else if (id == R.id.full_screen_btn || id == R.id.VideofullScreen) {
            if (isFullScreen) {
                Log.i("test", "plyer:outs");
                this.outFullScreen();
            } else {
                this.setFullScreen();
            }
        } else if (id == R.id.VideoClose) {
            // Closing requires a close listener. The view leaves its parent, its progress ticks end
            // and the shared player is stopped before the listener is told.
            if (mOnWindowCloseListner != null) {
                removeUpMsg();
                this.outtWindow();
                this.outWindow();
                ViewGroup vp = (ViewGroup) this.getParent();
                vp.removeView(this);
                MultiVideoMannager.getInstace().stopPlay();
                mOnWindowCloseListner.onClose();
            } else {
                Toast.makeText(getContext(), "Can't set OnWindowCloseListner.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * True from setFullScreen until outFullScreen.
     */
    public boolean isExchangeToFull;

    private void setFullScreen() {
        // Wide or square video rotates the activity to landscape. Taller video stays in its
        // orientation and is only moved into the content root, filling it; originParent and
        // originParams remember where it came from.
        if (this.mVideoWidth >= this.mVideoHeight) {
            // The landscape path needs window mode or a view-change listener; with neither nothing
            // happens.
            if (!isWindow && mOnViewChangeListner == null) {
                return;
            }
            this.isExchangeToFull = true;
            MultiUtils.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            MultiUtils.scanForActivity(getContext()).getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // outFullScreen sends the CHANGER_BAR_COLOR action on the way back.
            Intent intent = new Intent(CHANGER_BAR_COLOR_trans);
            MultiUtils.scanForActivity(getContext()).sendBroadcast(intent);

            if (isWindow) {
                ViewGroup vp = (ViewGroup) MultiUtils.scanForActivity(getContext())
                        .findViewById(android.R.id.content);
                // The floating window got FrameLayout parameters in startWindow, so they are
                // edited in place to fill the content root.
                LayoutParams fp = (LayoutParams) this.getLayoutParams();
                fp.setMargins(0, 0, 0, 0);
                fp.height = LayoutParams.MATCH_PARENT;
                fp.width = LayoutParams.MATCH_PARENT;
                fp.gravity = Gravity.CENTER;
                this.setLayoutParams(fp);
                vp.invalidate();
            } else {
                // onRemove has to detach this view from its current parent, since addView throws
                // while the child still has one.
                mOnViewChangeListner.onRemove();
                ViewGroup vp = (ViewGroup) MultiUtils.scanForActivity(getContext())
                        .findViewById(android.R.id.content);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                vp.addView(this, lp);
                // The rebuild gives a new surface, and onSurfaceTextureAvailable then sets
                // isoutWindow and shows the controls.
                this.removeAllViews();
                this.initView();
            }

            isFullScreen = true;
            MultiUtils.isFull = isFullScreen;
            full_screen_btn.setImageResource(R.drawable.full_screen_cancel);
            setUiStaus();
            // The window path keeps its surface, so the controls are shown here instead.
            if (isWindow) {
                resltBar();
            }
        } else {
            this.isExchangeToFull = true;
            // Saved so outFullScreen can put the view back in the same parent with the same
            // parameters.
            originParent = (ViewGroup) this.getParent();
            originParams = this.getLayoutParams();
            // 先从原有的父容器中移除
            originParent.removeView(this);

            ViewGroup contentView = (ViewGroup) ((Activity) this.getContext())
            .getWindow().getDecorView()
            .findViewById(android.R.id.content);
            contentView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            isFullScreen = true;
            MultiUtils.isFull = isFullScreen;
            full_screen_btn.setImageResource(R.drawable.full_screen_cancel);
            setUiStaus();
            MultiUtils.isFull = isFullScreen;
        }
    }


    public void outFullScreen() {
        this.isExchangeToFull = false;
        // A saved parent means the portrait path was taken: the view returns to it and the
        // reference is cleared.
        if (originParent != null) {
            isFullScreen = false;
            ViewGroup viewGroup = (ViewGroup) this.getParent();
            viewGroup.removeView(this);
            originParent.addView(this, originParams);
            originParent = null;
            full_screen_btn.setImageResource(R.drawable.full_screen);
            this.setUiStaus();

            // With a listener, a paused view is handed back to it and its flags reset.
            if (isPause && mOnViewChangeListner != null) {
                mOnViewChangeListner.onChange();
                this.isPause = false;
                this.isPlay = false;
                this.isWindow = false;
            } else {
                MultiUtils.isFull = isFullScreen;
            }

        } else {
            // Landscape path: restore bar colour, portrait orientation and the status bar.
            Intent intent = new Intent(CHANGER_BAR_COLOR);
            MultiUtils.scanForActivity(getContext()).sendBroadcast(intent);

            MultiUtils.scanForActivity(getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            MultiUtils.scanForActivity(getContext()).getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // The floating window returns to its 180 by 101 dp corner box.
            if (this.isWindow) {
                ViewGroup vp = (ViewGroup) MultiUtils.scanForActivity(getContext())
                        .findViewById(android.R.id.content);
                LayoutParams fp = (LayoutParams) this.getLayoutParams();
                fp.setMargins(0, 0, dip2px(getContext(), 9),
                        dip2px(getContext(), 19));
                fp.height = dip2px(getContext(), 101);
                fp.width = dip2px(getContext(), 180);
                fp.gravity = Gravity.END | Gravity.BOTTOM;
                this.setLayoutParams(fp);
                vp.invalidate();
                isFullScreen = false;
                full_screen_btn.setImageResource(R.drawable.full_screen);
                this.setUiStaus();

                // A paused floating window is handed back to the listener, when there is one, and
                // all play flags reset, instead of staying in the corner.
                if (isPause && mOnViewChangeListner != null) {
                    mOnViewChangeListner.onChange();
                    this.isPause = false;
                    this.isPlay = false;
                    this.isWindow = false;
                    return;
                }
            } else {
                // Requires mOnViewChangeListner; setFullScreen takes the non-window landscape path
                // only when one is set.
                mOnViewChangeListner.onChange();
                isFullScreen = false;
                full_screen_btn.setImageResource(R.drawable.full_screen);
            }
            MultiUtils.isFull = isFullScreen;
        }
    }


    /**
     * Formats milliseconds as minutes and seconds in UTC, so no zone offset is added: 125000 gives
     * 02:05. Hours are not shown, so 3725000 also gives 02:05.
     */
    public String dateToStrHHMM(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateString = formatter.format(date);

        return dateString;
    }

    /**
     * Maximum and progress are both milliseconds; at 65000 of 200000 the labels read 01:05 and
     * 03:20.
     */
    private void updateSeekBar() {
        seekbar.setMax((int) mediaPlayer.getDuration());
        seekbar.setProgress((int) mediaPlayer.getCurrentPosition());
        String total = dateToStrHHMM(mediaPlayer.getDuration());
        Log.i("test", "total:" + total);
        String currmill = dateToStrHHMM(mediaPlayer.getCurrentPosition());
        player_play_timelabel.setText(currmill);
        player_totoal_timelabel.setText(total);
    }

    /**
     * onCompletion follows the end of playback; ononError comes before this view resets its state.
     */
    public interface OnPlayStausListner {
        public void onCompletion(MultiVideoPlayer player);

        public void ononError(MultiVideoPlayer player);
    }

    /**
     * onRemove precedes the move into the content root; onChange comes when leaving landscape full
     * screen outside the window, or when a paused view leaves full screen.
     */
    public interface OnViewChangeListner {
        public void onChange();

        public void onRemove();
    }

    /**
     * Called after the view left its parent and the shared player was stopped.
     */
    public interface OnWindowCloseListner {
        public void onClose();
    }


    public boolean handleMessage(Message msg) {
        int what = msg.what;

        switch (what) {
            case UPDATE_PROCESS_BAR:
                updateSeekBar();
                // Re-posting keeps the one-second refresh chain going until removeUpMsg cancels
                // it.
                sendUpMsg();
                break;
            case SET_CONTOL_VISIBLE:
                mControl.setVisibility(View.GONE);
                // The centre button stays visible while paused.
                if (isPlay) {
                    mISplays.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing by
        // default.
        return false;
    }
}
