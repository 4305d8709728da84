/*
 * Wraps a texture-based IVideoView in a RelativeLayout and drives playback, a pre-roll ad, a pause
 * ad and stats reporting around it. StartPlay, StartPlayLive and StartPlay(url, headers) set
 * session fields and post steps to mHandler. The pre-roll path runs MSG_PREPARE_PRE_AD, then
 * MSG_START_PRE_AD. MSG_START_LOAD asks AccountManager for bitrate URLs, then either starts a
 * proxy MediaItem or probes the URL in checkTrackAndPlay before MSG_START_PLAY calls playMedia.
 * While the pre-roll is up, content that finishes preparing is paused, and handleAdFinished starts
 * it later. mAdState and mPauseAdState gate most public calls, and the timing and buffer counters
 * kept by the player listeners are flushed to LiveReporter or VodReporter on stop, completion or
 * error.
 */
package com.lanvezo.app.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.mplus.sdk.show.api.d;
import cn.com.mplus.sdk.show.api.e;

import com.lanvezo.app.cache.AdConfig;
import com.lanvezo.app.cache.LocalCache;
import com.lanvezo.app.channel.ChannelInfo2;
import com.lanvezo.app.config.SdkConfig;
import com.lanvezo.app.heartbeat.HeartbeatReporter;
import com.lanvezo.app.login.AccountManager;
import com.lanvezo.app.login.VideorateEntry;
import com.lanvezo.app.login.bean.beanThirdPart;
import com.lanvezo.app.login.listener.LivePlaybackUrlListener;
import com.lanvezo.app.login.listener.LiveUrlListener;
import com.lanvezo.app.login.listener.LoginListener;
import com.lanvezo.app.login.listener.LogoutListener;
import com.lanvezo.app.login.listener.VodUrlListener;
import com.lanvezo.app.playlog.PlayLogger;
import com.lanvezo.app.proxy.MediaItem;
import com.lanvezo.app.proxy.MediaItemError;
import com.lanvezo.app.proxy.MediaItemListener;
import com.lanvezo.app.report.LiveReporter;
import com.lanvezo.app.report.VodReporter;
import com.lanvezo.app.util.AdTracker;
import com.lanvezo.app.util.AppConfig2;
import com.lanvezo.app.util.HttpClient;
import com.lanvezo.app.util.HttpResponse;
import com.lanvezo.app.util.StringUtils2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content playback waits for the ads: most checks treat the pre-roll state Finished or Skipped, or
 * the pause-ad state Finished or Skipped, as permission to pause, seek, report or run the buffer
 * watchdog.
 */
public class VideoViewShellVertical extends RelativeLayout {
    /**
     * Pause-ad states use 6, 7, 8 and 10, and pre-roll states use 0 to 5, so the two ranges do not
     * overlap. Pause-ad values are stored only in mPauseAdState, and pre-roll values only in
     * mAdState.
     */
    public static final int AD_PauState_Finished = 7;
    public static final int AD_PauState_None = 10;
    public static final int AD_PauState_Showing = 6;
    public static final int AD_PauState_Skipped = 8;
    public static final int AD_PreState_Finished = 4;
    public static final int AD_PreState_None = 0;
    public static final int AD_PreState_Preparing = 2;
    public static final int AD_PreState_Requesting = 1;
    public static final int AD_PreState_Showing = 3;
    public static final int AD_PreState_Skipped = 5;
    /**
     * 30005 is the code that loadUrl's error path and startPlayInternal report to the listener
     * with the message "Not Login". The two zero constants match the retCode 0 that LoginCallback
     * and LogoutCallback send on success.
     */
    public static final int LOGIN_EXPIRE = 30005;
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGOUT_SUCCESS = 0;

	/**
	 * Created once in initViews and never replaced. Many methods dereference it without a null
	 * check, which works because every constructor runs init before returning.
	 */
	private IVideoView mVideoView;
	private CenterLayout mCenterLayout;
	private Context mContext;

	private boolean mCloseBtnShown = false;

    /**
     * First argument of mListener.onError. 1001 is sent when VideoViewShell reports it is not
     * initialized, 2001 when URL lookup or the probe fails, and 2002 from onPlayError (player
     * error or stall timeout).
     */
    public static final int ERROR_NOT_INITIALIZED = 1001;
    public static final int ERROR_SDK_CALL_FAILED = 2001;
    public static final int ERROR_VIDEO_PLAY_FAILED = 2002;

	private static boolean sInitialized = false;

	/**
	 * Chooses LiveReporter or VodReporter throughout, makes seekTo a no-op and stops pause() from
	 * requesting a pause ad. StartPlayLive sets it to true and StartPlay sets it to false.
	 */
	private boolean mLiveMode = false;
	/**
	 * Read in two places. When true, the completion listener skips mListener.onCompletion. It is
	 * also passed as playMedia's isSeek argument from MSG_START_PLAY and resumeInternal, so when
	 * true the source is set but the player is not started. scheduleUrlPlay clears it.
	 */
	private boolean mSuppressCompletion = false;
    /**
     * Modes are applied through MSG_SET_VIDEO_LAYOUT. A positive msg.arg1 would override
     * mLayoutMode, but every sender here uses sendEmptyMessage, so arg1 is 0 and mLayoutMode with
     * mLayoutScale is what gets applied.
     */
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;
    private int mLayoutMode = VIDEO_LAYOUT_SCALE;
    private float mLayoutScale = 0.0f;
	private VideoViewListener mListener = null;
    /**
     * StartPlay sets this to Preparing, or to Skipped for VIP playback. The pre-roll view
     * callbacks set Showing, and handleAdFinished sets Finished. onAdCancelled and play() set
     * Skipped, and reset() sets None. The async URL and probe callbacks treat None as a reset
     * session and drop their result.
     */
    private volatile int mAdState = AD_PreState_None;//0: not played, 1:loading extra info, 2:preparing ad, 3:playing ad, 4:ad finished, 5:not play ad
    /**
     * startAdSdk sets Showing before the ad is even requested. mAdListenerD.c() and play() set
     * Finished. Skipped is only read here, and None is the starting value.
     */
    private volatile int mPauseAdState = AD_PauState_None; //pausead state 6:showing 7:finished 8:skipped 10:none
	/**
	 * True until a StartPlay call, and stop() and reset() set it again. getVideoUrlFailed and
	 * onLoadError return early while it is true, so late URL callbacks after a stop do not reach
	 * the listener.
	 */
	private boolean mStopped = true;
	/**
	 * A fresh random UUID for each StartPlay or StartPlayLive. It is passed to the reporters'
	 * start calls and to AdMediaCache.startSession, so proxy sessions and reports share one id.
	 */
	private String mSessionId = "";
	/**
	 * The requested pause state. It can be set before any source exists. onPrepared starts the
	 * player only while it is false, and handleAdFinished uses a true value to decide the content
	 * is waiting to be started.
	 */
	private boolean mPaused = false;
	private boolean mPrepared = false;
	/**
	 * True when no URL has been handed to the player since the last resetPlayState, and playMedia
	 * clears it. Seeking, pausing, resuming and IsPlaying touch the player only when it is false.
	 * resumeInternal reloads mCurrentUrl when it is true.
	 */
	private boolean mSourceIdle = true;
	private boolean mCompleted = false;
	/**
	 * Set by playMedia and by info 701, and cleared by info 702 and resetPlayState. The guards
	 * around it keep onBufferStart and onBufferEnd paired, so the listener gets one start per
	 * buffering episode rather than one per event.
	 */
	private boolean mBuffering = false;
	private boolean mSeeking = false;
	/**
	 * Set by onPlayError and consumed by RestartPlay, which then reruns StartPlay for the whole
	 * content id instead of replaying the old URL. onPrepared clears it once a source plays.
	 */
	private boolean mRestartPending = false;
	/**
	 * Set by resumeInternal when a resume arrives while the first load is still buffering. Info
	 * 702 then calls play2 instead of starting the player too early.
	 */
	private boolean mResumePending = false;
	/**
	 * playMedia starts this timer for each non-seek load and onPrepared adds the elapsed ms to
	 * mAdPlayTimeMs, so the field measures load-to-prepared time. onPause adds the running part
	 * and onResume moves the start mark, so paused time is left out.
	 */
	private boolean mAdTimingStarted = false;
	private long mAdTimingStartMs = 0;
	private long mAdPlayTimeMs = 0;
	/**
	 * Info 701 outside a seek increments the count and starts timing, and 702 adds the elapsed ms.
	 * Both values are sent in reportStop or reportPlayResult and then zeroed. Example: buffering
	 * 701 at t=1000 and 702 at t=3500 gives one buffer and 2500 ms.
	 */
	private int mBufferCount = 0;
	private long mBufferTimeMs = 0;
	private boolean mBufferTiming = false;
	private long mBufferStartMs = 0;
	private int mVideoWidth = 0;
	private int mVideoHeight = 0;
	/**
	 * During the pre-roll only the first prepare sets it, because it is written only while still
	 * 0. resetPlayState zeroes it for the next source.
	 */
	private long mPreparedDuration = 0;
	/**
	 * Start offset in ms handed to setVideoURI. StartPlay, scheduleUrlPlay, schedulePlay and
	 * seekTo set it. onPrepared and notifyPrepared report it and then zero it, so a later reload
	 * starts at 0 unless seekTo sets it again.
	 */
	private long mStartPosition = 0;
	private boolean mPreAdClicked = false;
	/**
	 * 120000 ms without position progress while playing counts as a stall. Example: position last
	 * changed at t=0 and checkBufferTimeout runs at t=121000, so wait is 121000, which exceeds the
	 * limit and triggers onPlayError(-4001, 0).
	 */
	private final long mBufferTimeoutMs = 120*1000;
	/**
	 * Updated by checkBufferTimeout only when the position is positive and has changed.
	 * getCurrentPosition returns mLastPosition while not prepared.
	 */
	private long mLastProgressTime = 0;
	private long mLastPosition = 0;

	private View mAdView;

	private Map<String, String> mHeaders = null;
	/**
	 * mVideoRates holds the bitrate entries from the latest URL callback, and mVideorateIndex
	 * selects one of them. In proxy mode mPlayers is a parallel list with one MediaItem per entry,
	 * so the same index selects both.
	 */
	private ArrayList<VideorateEntry> mVideoRates = null;
	private ArrayList<MediaItem> mPlayers = null;
	private int mVideorateIndex = 0;
	private String mCurrentUrl = "";
	/**
	 * Holds every response from the last HttpClient.requestAll probe. Error and result reports
	 * flatten it into parallel lists of URLs and status codes.
	 */
	List<HttpResponse> mCdnList = null;
	private String mPendingText = "";
	private boolean mTrackLoading = false;
	/**
	 * Set by startPreAd and by the pre-roll shown callback, and cleared by pausePreAd and
	 * handleAdFinished. onPause and onResume read it to toggle the pre-roll between paused and
	 * playing.
	 */
	private Boolean mPreAdPlaying = false;
	private int mUnusedCounter = 0;
	private boolean mNeedCleanAds = false;
	private Integer mErrorCode = 0;
	private boolean mCountDownEnabled;

	/**
	 * Session identifiers. reset() blanks all of them, so they must be assigned after any reset()
	 * call in the start methods, as the StartPlay variants do.
	 */
	String mLiveId = "";
	String mLivePlaybackId = "";
	String mLiveExtra = "";
	boolean mLivePlaybackMode = false;
	String mContentId = "";
	String mEpisodeId = "";
	private String mExtraInfoA = "";
	private String mExtraInfoB = "";
	private List<String> mBackupUrls = null;
	private List<String> mBackupUrlsAlt = null;
	private List<String> mCachedUrls = null;

	/**
	 * A non-blank key, together with the channel check in startPlayInternal, enables VIP marking
	 * and the daily watch record.
	 */
	String mTrackKey = "";

	/**
	 * Static, so it is shared by all instances. startPlayInternal clears it and the first normal
	 * prepare sets it.
	 */
	static boolean sResized = false;
	/**
	 * mPreAdController is built by startPreAdSdk and mPauseAdController by startAdSdk. stop(),
	 * play() and release() may drop them, so each ad start builds a fresh one.
	 */
	private e mPreAdController;
	private cn.com.mplus.sdk.show.api.c mPauseAdController;
	
	/**
	 * Set in startPlayInternal when getChannel() equals the channel literal tested there and
	 * mTrackKey is not blank. Combined with mVipPlayback it enables the 80% watch record in
	 * getCurrentPosition.
	 */
	boolean mBaiduChannel = false;
	/**
	 * Static, so the last start of any instance decides its value. When true, startPlayInternal
	 * skips the pre-roll by setting Skipped, and pause() requests no pause ad.
	 */
	private static boolean mVipPlayback = false;
	private static boolean sDebugFlag = false;
	/**
	 * seekTo appends one comma-separated entry per seek in the form epoch-seconds:position-ms, for
	 * example "t1:5000,t2:90000" after two seeks. The VOD stop and error reports send the log and
	 * then clear it.
	 */
	int mSeekCount = 0;
	String mSeekLog = "";
    /**
     * The proxy MediaItem for the selected bitrate. When AppConfig2.useProxy is set and this is
     * not null, MSG_START_PLAY and resumeInternal play its getPlayUrl() instead of mCurrentUrl.
     */
    private MediaItem mCurrentMedia;

    boolean mAutoScale = true;

    MediaItemListener mMediaItemListener = new MediaItemListener() {
        @Override
        public void onProgress(MediaItem item, float percent, long downloaded, long total) {
        }

        @Override
        public void onStarted(MediaItem item, long value) {
        }

        @Override
        public void onError(MediaItem item, MediaItemError error, String msg) {
        }

        @Override
        public void onInfo(MediaItem item, String msg) {
        }
    };

    /**
     * Every constructor sets a black background and runs init, which builds the view tree and the
     * video view.
     */
    public VideoViewShellVertical(Context context) {
    	super(context);
    	setBackgroundColor(Color.BLACK);
    	init(context);
    }

    /**
     * mAutoScale is assigned before init, so onSizeChanged sees the caller's choice from the first
     * layout.
     */
    public VideoViewShellVertical(Context context, boolean autoScale) {
    	super(context);
    	mAutoScale = autoScale;
    	setBackgroundColor(Color.BLACK);
    	init(context);
    }

    /**
     * Inflation constructor. It delegates with defStyle 0 to the three-argument form.
     */
    public VideoViewShellVertical(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }

    public VideoViewShellVertical(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	setBackgroundColor(Color.BLACK);
    	init(context);
    }
	/**
	 * 24 h in ms (86400000), the minimum gap shouldRecordDaily needs between two records for the
	 * same key.
	 */
	public static final long ONE_DAY_TIME = 1000 * 60 * 60 * 24;

    /**
     * Static. It forwards the token to AccountManager and wraps the callback in LoginCallback,
     * which sets the beanThirdPart VIP flag on success. startPlayInternal requires that flag in
     * third-party login mode.
     */
    public static void ThirdPartyLogin(String accessToken, ThirdPartyCallBack callBack) {
    	AccountManager.getInstance().thirdPartyLogin(accessToken, new LoginCallback(callBack));
    }
    
    /**
     * On success LogoutCallback clears the VIP flag, so later StartPlay calls in third-party mode
     * fail with 30005.
     */
    public static void ThirdPartyLogout(ThirdPartyCallBack callBack) {
    	AccountManager.getInstance().thirdPartyLogout(new LogoutCallback(callBack));
    }
    
    /**
     * Builds the pause-ad controller and registers mAdListenerD and mAdListenerB on it. The two
     * overloads differ only in taking an Activity or a Context, and startAdSdk picks one by
     * SdkConfig.mode.
     */
    private cn.com.mplus.sdk.show.api.c createAdController(Activity activity, String userId, String devId){
		cn.com.mplus.sdk.show.api.c mAdSdk = new cn.com.mplus.sdk.show.api.c(activity,userId,devId);
		mAdSdk.a("streamco");
		mAdSdk.a(3600);
		mAdSdk.b(5);
		mAdSdk.a(mAdListenerD);
		mAdSdk.a(mAdListenerB);
		return mAdSdk;
	}
	
	private cn.com.mplus.sdk.show.api.c createAdController(Context context, String userId, String devId){
		cn.com.mplus.sdk.show.api.c mAdSdk = new cn.com.mplus.sdk.show.api.c(context,userId,devId);
		mAdSdk.a("streamco");
		mAdSdk.a(3600);
		mAdSdk.b(5);
		mAdSdk.a(mAdListenerD);
		mAdSdk.a(mAdListenerB);
		return mAdSdk;
	}
	
	cn.com.mplus.sdk.show.api.b mAdListenerB = new cn.com.mplus.sdk.show.api.b() {
		
		@Override
		public void e() {
		}
		
		@Override
		public void d() {
		}
		
		@Override
		public void c() {
		}
		
		@Override
		public void b() {
			System.out.println("test");
			
		}
		
		@Override
		public void a() {
		}
	};
	
	/**
	 * Listener for the pause-ad controller. a() marks the pause ad Showing and reports it, c()
	 * marks it Finished, and a(View) attaches the delivered view.
	 */
	d mAdListenerD = new d() {
		
		@Override
		public void e() {
		}
		
		@Override
		public void d() { //点击暂停广告关闭按钮
			if(mListener != null){
				mListener.onPausingAdCloseButtonClick();
			}
		}
		
		@Override
		public void c() {
			// startAdSdk also calls this directly when no ad ids are configured, so the listener
			// receives onPausingAdShow(false) even though no ad was requested.
			mPauseAdState = AD_PauState_Finished;
			if(mListener != null){
				mListener.onPausingAdShow(false);
			}
		}
		
		@Override
		public void b(View arg0) {
		}
		
		@Override
		public void b() { //点击暂停广告关闭按钮
			if(mListener != null){
				mListener.onPausingAdCloseButtonClick();
			}
			
		}
		
		@Override
		public void a(View arg0) {
			// If content has resumed, or the pause ad state is Skipped, the delivered view is not
			// attached and the controller's c() is called instead.
			if((mVideoView != null && mVideoView.isPlaying()) || mPauseAdState == AD_PauState_Skipped){ //正在播放了，不能播放暂停广告
				if(mPauseAdController != null){
					mPauseAdController.c();
				}
			}else{
				// Only one ad view stays attached, because any previous one is removed before the
				// new view is stored.
				if(mAdView != null){
					removeView(mAdView);
				}
				mAdView = arg0;
				// Centered at 80% of the video container size. Example: a 1080 by 1920 container
				// gives an 864 by 1536 ad view.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mVideoView.getContainerWidth() * 8 /10,mVideoView.getmContainerHeight() * 8 / 10);
		        params.addRule(RelativeLayout.CENTER_IN_PARENT);
		        addView(mAdView, params);
		        // In interactive mode adjustAdLayout may resize the view to screen width, but only
		        // while a pre-roll controller also exists.
		        if(SdkConfig.mode == SdkConfig.MODE_AD_INTERACTIVE){
		        	adjustAdLayout();
		        }
			}
		}
		
		@Override
		public void a() { //暂停广告展示
			// The Showing state makes IsShowAd return true and makes play() dismiss the pause ad
			// before resuming.
			mPauseAdState = AD_PauState_Showing;
			if(mListener != null){
				mListener.onPausingAdShow(true);
			}
			VodReporter.reportAdShow("");
		}
	};
	
	/**
	 * Registered on the pre-roll controller. d() and b() post MSG_HANDLE_AD_COMPLETE instead of
	 * finishing inline, so handleAdFinished runs through mHandler like the other steps.
	 */
	cn.com.mplus.sdk.show.api.b mAdListenerB2 = new cn.com.mplus.sdk.show.api.b() {
		
		@Override
		public void e() {
		}
		
		@Override
		public void d() {
			mHandler.sendEmptyMessage(MSG_HANDLE_AD_COMPLETE);
		}
		
		@Override
		public void c() {
		}
		
		@Override
		public void b() {
			mHandler.sendEmptyMessage(MSG_HANDLE_AD_COMPLETE);
		}
		
		@Override
		public void a() {
		}
	};
	
	/**
	 * Main pre-roll listener, registered by createPreAdController. It places the ad view, marks
	 * the ad as showing, forwards the countdown and clicks, and routes every end or failure
	 * callback to MSG_HANDLE_AD_COMPLETE.
	 */
	cn.com.mplus.sdk.show.api.f mAdListenerF = new cn.com.mplus.sdk.show.api.f() {
		@Override
		public void a(int arg1) {
			if(mListener != null){
				mListener.onAdCountDown(arg1);
			}
		}

		@Override
		public void b(View arg0) {
			// b(View), b() and c() all end the pre-roll the same way. startPreAdSdk and
			// fetchAdIdList also call b() directly when no ad ids are available, which turns
			// missing ad configuration into an immediate ad end.
			mHandler.sendEmptyMessage(MSG_HANDLE_AD_COMPLETE);
		}

		@Override
		public void a(View arg0) {
			// The view is sized to the full container. Because it is added after mCenterLayout, it
			// draws above the video.
			mAdState = AD_PreState_Showing;
			mAdView = arg0;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mVideoView.getContainerWidth(),mVideoView.getmContainerHeight());
            addView(mAdView, params);
		}

		// Only interactive mode reports the close button, and only there is mCloseBtnShown set.
		@Override
		public void e() {
			if(SdkConfig.mode == SdkConfig.MODE_AD_INTERACTIVE){
				if(mListener != null){
					mListener.onCloseBtnShow();
				}
				mCloseBtnShown = true;
			}
		}

		@Override
		public void b() {
			System.out.println("onFailedToPlayVideoAd");
			mHandler.sendEmptyMessage(MSG_HANDLE_AD_COMPLETE);
		}

		@Override
		public void a() {
			if(SdkConfig.mode == SdkConfig.MODE_AD_INTERACTIVE){
				adjustAdLayout();
			}
			mAdState = AD_PreState_Showing;
            if (mListener != null) {
                mListener.onAdBegin();
            }
            mPreAdPlaying = true;
            if (mListener != null) {
                mListener.onBufferEnd();
            }
            mAdReady = true;
            if(!mLiveMode){
            	VodReporter.reportAdShow("");
            }
		}

		@Override
		public void d() {
			// The click is recorded in every mode, but the listener hears about it only in
			// interactive mode.
			mPreAdClicked = true;
			if(mListener != null){
				if(SdkConfig.mode == SdkConfig.MODE_AD_INTERACTIVE){
					mListener.onPreAdClick();
				}
			}
		}

		@Override
		public void c() {
			System.out.println("onFinishVideo");
			mHandler.sendEmptyMessage(MSG_HANDLE_AD_COMPLETE);
		}
	};
	
    /**
     * Builds this view, then mCenterLayout filling it, then the texture video view centered
     * inside. resetContainer re-adds mCenterLayout after removing ad views, so the video survives
     * stop(). All five player listeners are wired here.
     */
    private void initViews() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mCenterLayout = new CenterLayout(mContext);
        this.addView(mCenterLayout, params);

        IVideoView vv;
        XBFXTextureView videoView = new XBFXTextureView(mContext);
        // The texture view is registered as its own SurfaceTextureListener.
        videoView.setSurfaceTextureListener(videoView);
        vv = videoView;
        mVideoView = vv;
        System.out.println("Test new XBFXTextureView!");
        mVideoView.setOnPreparedListener(mPreparedListener);
        mVideoView.setOnCompletionListener(mCompletionListener);
        mVideoView.setOnErrorListener(mErrorListener);
        mVideoView.setOnInfoListener(mInfoListener);
        mVideoView.setOnSeekCompleteListener(mSeekListener);

        RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mCenterLayout.addView(mVideoView.getView(), videoViewParams);
    }
    
    /**
     * Player errors are split by pre-roll state. While the pre-roll is Preparing, the content is
     * not reported as failed. Cancel is posted before reload, so the state is already Skipped when
     * the new URL prepares, and onPrepared then starts it instead of pausing it.
     */
    private IVideoViewOnErrorListener mErrorListener = new IVideoViewOnErrorListener() {
		
		@Override
		public void onError(int what, int extra) {
			Log.e("VideoViewShellVertical", String.format("onError(%d, %d)", what, extra));
            if (mAdState == AD_PreState_Preparing){
                mHandler.sendEmptyMessage(MSG_CANCEL_AD);
                mHandler.sendEmptyMessage(MSG_START_LOAD);
            } else {
                onPlayError(what, extra);
            }
		}
	};
	
	/**
	 * Handles two cases. If content prepares under a pre-roll, it is paused for later. Otherwise
	 * it starts, the reporters are told, and the layout is scheduled.
	 */
	private IVideoViewOnPreparedListener mPreparedListener = new IVideoViewOnPreparedListener() {
		
		@Override
		public void onPrepared(long duration, int mWidth, int mHeight) {
			Log.e("VideoViewShellVertical", String.format("streamcolog onPrepared, mAdState:%d", mAdState));
			// The load timer started by playMedia is added once per load. The flag is cleared here
			// so later prepares add nothing.
			if (mAdTimingStarted) {
				mAdTimingStarted = false;
				mAdPlayTimeMs += System.currentTimeMillis() - mAdTimingStartMs;
			}

            // Under the pre-roll, only the first prepare is reported. The listener receives the
            // stored width and height, not the mWidth and mHeight arguments, which are stored only
            // on the normal path.
            if (mAdState == AD_PreState_Preparing || mAdState == AD_PreState_Showing) {
            	if (!mPrepared) {
					mPrepared = true;

                    if (mPreparedDuration == 0) {
						mPreparedDuration = duration;
                    }
                    if (mListener != null) {
                        mListener.onPrepared(mPreparedDuration, mVideoWidth, mVideoHeight);
                    }

					// Paused so content does not play under the ad. mPaused being true is what
					// lets handleAdFinished call notifyPrepared to start it.
					mVideoView.pause();
					mPaused = true;
				}
                return;
            }
			// Normal path. The first prepare of a source records duration and size, and a repeat
			// prepare only produces onPaused.
			if (!mPrepared) {
				mPrepared = true;
				mPreparedDuration = duration;
				mVideoWidth = mWidth;
				mVideoHeight = mHeight;
				Log.e("VideoViewShellVertical","isPaused : "+mPaused);
				// A pause requested before the source was ready, through onPause with an idle
				// source or through pause2, keeps the player stopped here.
				if(!mPaused){
					mVideoView.start();
					mLastProgressTime = System.currentTimeMillis();
					// The buffer watchdog first runs 1 s after start, and each run reposts itself
					// every 3 s.
					mHandler.sendEmptyMessageDelayed(MSG_CHECK_BUFFER, 1000);
				}

				PlayLogger.onPrepared(mPreparedDuration, mStartPosition);
				HeartbeatReporter.setDuration(mPreparedDuration/1000);
				if(mLiveMode){
					LiveReporter.reportPrepared(mContext);
				}else{
					VodReporter.reportPrepared(mPreparedDuration,
							mStartPosition,
							mContext);
				}
				// Layout runs 300 ms after the first prepare of a source. resetPlayState clears
				// mResizeDone, and SetVideorate sets it again to skip the relayout on bitrate
				// switches.
				if (!mResizeDone) {
					mHandler.sendEmptyMessageDelayed(MSG_SET_VIDEO_LAYOUT, 300);
					System.out.println("resize 4");
					mResizeDone = true;
					sResized = true;
				}
				Log.e("VideoViewShellVertical", String.format("mPlayerEventListner.onPrepared(%d,%d,%d), startPosition=%d", mPreparedDuration, mVideoWidth, mVideoHeight, mStartPosition));
				if(mListener != null){
					mListener.onPrepared(mPreparedDuration, mVideoWidth, mVideoHeight);
				}
				// Zeroed after being reported, so a later reload through resumeInternal starts at
				// 0 unless seekTo set a new offset.
				mStartPosition = 0;
			} else {
				if(mListener != null){
					mListener.onPaused();
				}
			}
            // The source is playable again, so a pending RestartPlay from an earlier error is
            // dropped.
            mRestartPending = false;   
		}
	};
	
	/**
	 * 701 and 702 are the values Android's MediaPlayer uses for buffering start and end. They are
	 * handled only once the pre-roll is Finished or Skipped, so buffering during the ad is neither
	 * counted nor shown.
	 */
	private IVideoViewOnInfoListener mInfoListener = new IVideoViewOnInfoListener() {
		
		@Override
		public boolean onInfo(int what, int extra) {
			System.out.println(""+mAdState);
			if (mAdState == AD_PreState_Finished || mAdState == AD_PreState_Skipped) {
				switch (what) {
				case 701:
					if (!mBuffering) {
						mBuffering = true;
						// Buffering caused by a seek raises onBufferStart but is not counted or
						// timed, because mSeeking stays true until onSeekComplete.
						if (!mSeeking) {
							mBufferCount += 1;
							mBufferTiming = true;
							mBufferStartMs = System.currentTimeMillis();
						}
						if (mListener != null && mAdState != AD_PreState_Showing) {
							System.out.println("mAdState : " + mAdState);
							mListener.onBufferStart();
						}
					}
					break;
				case 702:
					if (mBuffering) {
						mBuffering = false;
						if (mBufferTiming) {
							mBufferTiming = false;
							mBufferTimeMs += System.currentTimeMillis() - mBufferStartMs;
						}
						// Completes a resume that resumeInternal deferred while the first load was
						// buffering, unless a pause arrived in between.
						if (mResumePending) {
							mResumePending = false;
							if (!mPaused) {
								play2();
							}
						}
						if (mListener != null) {
							mListener.onBufferEnd();
						}
					}
					break;
				default:
					break;
				}
			}
			return false;
		}
	};
	
    /**
     * Clears mSeeking so buffering counts again. While the pre-roll is showing the player is
     * restarted after the seek.
     */
    private IVideoViewOnSeekCompleteListener mSeekListener = new IVideoViewOnSeekCompleteListener() {

        @Override
        public void onSeekComplete() {
            mSeeking = false;
            if (mAdState == AD_PreState_Showing) {
            	mVideoView.start();
            }
            if (mListener != null) {
                mListener.onSeekComplete();
            }
        }
    };
    
	/**
	 * If content completes while the pre-roll is Showing, only the player state is cleared and the
	 * picture wiped, with nothing reported. Otherwise the session is stopped, the listener
	 * notified unless suppressed, and the totals reported.
	 */
	private IVideoViewOnCompletionListener mCompletionListener = new IVideoViewOnCompletionListener() {
		
		@Override
		public void onCompletion() {
			Log.e("VideoViewShellVertical", String.format("onCompletion()"));
            if (mAdState == AD_PreState_Showing) {
                resetPlayState();
                mVideoView.clearPicture();
                mCompleted = true;
            } else {
                stopPlaybackInternal();
                resetPlayState();
                mCompleted = true;
                if (mListener != null) {
				    if (!mSuppressCompletion) {
				        mListener.onCompletion();
				    }
                }
                // PlayLogger.finish() supplies the elapsed play ms for the report. The bitrate
                // falls back to 400 when no rate entry is selected.
                long elapsedMs = PlayLogger.finish();
				HeartbeatReporter.end();
				String extra = buildTrackInfo(false);
				VideorateInfo videorateInfo = getCurrentVideorate();
				int bitrate = videorateInfo != null
						? videorateInfo.bitrate : 400;
				if (mLiveMode) {
					LiveReporter.reportStop(
							elapsedMs, mBufferCount,
							mBufferTimeMs, mAdPlayTimeMs,
							bitrate,
							extra,
							mContext
					);
				} else {
					VodReporter.reportStop(
							elapsedMs, mBufferCount,
							mBufferTimeMs, mAdPlayTimeMs,
							bitrate,
							mContext,
							mSeekCount, mSeekLog,
							extra
					);
				}
				// Counters are cleared after the report, so the next source's report starts from
				// zero.
				mSeekCount = 0;
				mSeekLog = "";
                mBufferCount = 0;
                mBufferTimeMs = 0;
            }
		}
	};

    /**
     * Returns true at most once per 24 h for each content and episode key, using LocalCache first
     * and SharedPreferences second, and writes the current time whenever it returns true. Example:
     * stored time T and now T+25 h gives true and stores now. Now T+23 h gives false. A key never
     * seen before is stored and gives true.
     */
    private boolean shouldRecordDaily() {
        final String PREFS_NAME = "admap_util";
        String pkgName = mContext.getPackageName();
        String key = "" + mContentId + mEpisodeId;
        long curTm = new Date().getTime();
        long preTm = LocalCache.getInstance().get(key);
        boolean recordTask = true;
        if (preTm > 0) {
            if (((curTm - preTm) > ONE_DAY_TIME)
                    && ((curTm - preTm) < curTm)){
                LocalCache.getInstance().put(key,curTm);
                mContext.getSharedPreferences(PREFS_NAME+pkgName, Context.MODE_PRIVATE)
                        .edit().putLong(key, curTm).commit();
                recordTask=true;
            } else {
                recordTask = false;
            }
        } else {
            // On a cache miss the persisted value is read from the preferences file named by the
            // prefix plus the package name.
            long timestamp = mContext.getSharedPreferences(PREFS_NAME+pkgName, Context.MODE_PRIVATE)
                    .getLong(key, 0);
            if (timestamp > 0) {
                if (((curTm - timestamp) > ONE_DAY_TIME) && ((curTm - timestamp) < curTm)) {
                    LocalCache.getInstance().put(key, curTm);
                    mContext.getSharedPreferences(PREFS_NAME + pkgName, Context.MODE_PRIVATE)
                            .edit().putLong(key, curTm).commit();
                    recordTask=true;
                } else {
                    recordTask = false;
                }
            } else {
                // First sighting of the key: the time is stored in both places and recordTask
                // keeps its initial true.
                LocalCache.getInstance().put(key,curTm);
                mContext.getSharedPreferences(PREFS_NAME + pkgName, Context.MODE_PRIVATE)
                        .edit().putLong(key, curTm).commit();
            }
        }
        return recordTask;
    }

    /**
     * Tears down the failed source and marks a restart for RestartPlay. It reports the failure
     * with the probe's CDN URL and code lists, then notifies the listener with 2002 and the
     * player's what code.
     */
    private void onPlayError(int what, int extra) {
		stopPlaybackInternal();
		resetPlayState();
		mRestartPending = true;
		List<String> cdnlist = new ArrayList<>();
        List<String> cdngrouplist = new ArrayList<>();
        if (mCdnList != null) {
            for (int i=0; i<mCdnList.size(); i++) {
                cdnlist.add(mCdnList.get(i).url);
                cdngrouplist.add("" + mCdnList.get(i).code);
                Log.e("VideoViewShellVertical", String.format("cdn_tracking[%d]%d:%s", i, mCdnList.get(i).code, mCdnList.get(i).url));
            }
        }
		long elapsedMs = PlayLogger.onError();
		String extra_str = buildTrackInfo(true);
		VideorateInfo videorateInfo = getCurrentVideorate();
        int bitrate = videorateInfo != null ? videorateInfo.bitrate : 400;
        // An exception from a reporter is swallowed so the listener is still notified. In that
        // case the seek and buffer counters are not cleared.
        try {
			if (mLiveMode) {
				LiveReporter.reportPlayResult(
						mContext, mCurrentUrl, false,
						elapsedMs, mBufferCount, mBufferTimeMs, mAdPlayTimeMs,
						bitrate,
						what, extra, cdnlist, cdngrouplist,
						extra_str
				);
			} else {
				VodReporter.reportPlayResult(
						mContext, mCurrentUrl, false,
						elapsedMs, mBufferCount, mBufferTimeMs, mAdPlayTimeMs,
						bitrate,
						what, extra, cdnlist, cdngrouplist,
						mSeekCount, mSeekLog,
						extra_str
				);
			}
			mSeekCount = 0;
			mSeekLog = "";
			mBufferCount = 0;
			mBufferTimeMs = 0;
		} catch (Exception ignored) {
		}

		if (mListener != null) {
            mListener.onError(ERROR_VIDEO_PLAY_FAILED, what, "");
        }
    }
    
    /**
     * Does nothing while no source is set. mSeeking stops seek-induced buffering from being
     * counted until onSeekComplete.
     */
    private void seekInternal(long msec) {
    	if (!mSourceIdle) {
    		mVideoView.seekTo(msec);
    		mSeeking = true;
    	}
    }

    /**
     * Stores the application context, so mContext does not keep a reference to the Activity passed
     * in.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
    	setBackgroundColor(Color.BLACK);
    	initViews();
    	if (!sInitialized) {
            sInitialized = true;
    	}
    }

	/**
	 * Message codes for the steps run on mHandler. Posting instead of calling keeps the ad, load
	 * and play steps in queue order.
	 */
	private final static int MSG_PREPARE_PRE_AD = 1;
	private final static int MSG_START_SEEK = 3;
	private final static int MSG_START_PRE_AD = 4;
	private final static int MSG_START_LOAD = 6;
    private final static int MSG_CANCEL_AD = 7;
	private final static int MSG_START_PLAY = 8;
	private final static int MSG_CHECK_BUFFER = 9;
	private final static int MSG_SET_VIDEO_LAYOUT = 10;
	private final static int MSG_START_PAUSE_AD = 11;
	private final static int MSG_HANDLE_AD_COMPLETE = 12;
    /**
     * Created at field initialization, before any constructor body runs. handleMessage returns
     * early when getOwner() is null.
     */
    private final Handler mHandler = new VideoMessageHandler(this);

	private int mWidth = 0;
    private int mHeight = 0;
    private boolean mResizeDone = false;
    private boolean mAdReady = true;

    private class VideoMessageHandler extends WeakHandler<VideoViewShellVertical> {
        public VideoMessageHandler(VideoViewShellVertical owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoViewShellVertical pthis = (VideoViewShellVertical) getOwner();
            // After release() sets mContext to null, queued messages are dropped instead of
            // touching a released view.
            if (pthis == null || VideoViewShellVertical.this.mContext == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PREPARE_PRE_AD:
                    pthis.preparePreAd();
                    break;
                case MSG_START_SEEK:
                    pthis.playMedia(pthis.mCurrentUrl, true);
                    break;
                case MSG_START_PRE_AD:
                    pthis.startPreAdSdk();
                    break;
                case MSG_START_LOAD:
                    pthis.startLoad();
                    break;
                case MSG_CANCEL_AD:
                    pthis.onAdCancelled();
                    break;
                case MSG_START_PLAY: {
                    // In proxy mode the MediaItem's local play URL is used, otherwise the URL
                    // chosen by the probe or by the caller.
                    if (AppConfig2.useProxy && VideoViewShellVertical.this.mCurrentMedia != null) {
                        pthis.playMedia(VideoViewShellVertical.this.mCurrentMedia.getPlayUrl(), pthis.mSuppressCompletion);
                    } else {
                        pthis.playMedia(pthis.mCurrentUrl, pthis.mSuppressCompletion);
                    }
                    break;
                }
                // The watchdog reposts itself every 3 s. pauseInternal, stopPlaybackInternal and
                // reset() remove it.
                case MSG_CHECK_BUFFER:
                    pthis.checkBufferTimeout();
                    VideoViewShellVertical.this.mHandler.sendEmptyMessageDelayed(MSG_CHECK_BUFFER, 3000);
                    break;
                case MSG_SET_VIDEO_LAYOUT: {
                    if (VideoViewShellVertical.this.mVideoView != null) {
                        System.out.println("doing Resize");
                        // Senders here leave arg1 at 0, so the stored mode is applied.
                        int layoutMode = msg.arg1;
                        if (layoutMode > 0) {
                            pthis.mVideoView.setVideoLayout(layoutMode, VideoViewShellVertical.this.mLayoutScale);
                        } else {
                            pthis.mVideoView.setVideoLayout(VideoViewShellVertical.this.mLayoutMode, VideoViewShellVertical.this.mLayoutScale);
                        }
                    }
                    break;
                }
                case MSG_START_PAUSE_AD:{
                	pthis.startAdSdk();
                	break;
                }
                case MSG_HANDLE_AD_COMPLETE:
                    VideoViewShellVertical.this.handleAdFinished();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hands the URL, headers and mStartPosition to the player. With isSeek true only the source is
     * set, so the player is not started and no timer or buffering state changes.
     */
    private void playMedia(String url, boolean isSeek) {
        System.out.println("streamcolog media_control_start_new");
    	mSourceIdle = false;
    	mCompleted = false;
    	mVideoView.getView().setVisibility(View.VISIBLE);
    	mVideoView.setVideoURI(Uri.parse(url), mHeaders, mStartPosition);
    	// A non-seek load starts the load timer and raises onBufferStart once, unless the pre-roll
    	// is showing. It then starts the player, which prepares asynchronously.
    	if (!isSeek) {
			mAdPlayTimeMs = 0;
			mAdTimingStarted = true;
			mAdTimingStartMs = System.currentTimeMillis();
            System.out.println("streamcolog media_control_start_new 1");
            if (!mBuffering) {
                System.out.println("streamcolog media_control_start_new 2");
                mBuffering = true;
                if (mListener != null) {
                    System.out.println("streamcolog media_control_start_new 3");
                    if(mAdState != AD_PreState_Showing){
                        System.out.println("mAdState : "+mAdState);
                        mListener.onBufferStart();
                    }
                }
            }
            System.out.println("streamcolog media_control_start_new 4");

            mVideoView.start();
    	}
	}
	
	/**
	 * Consumes mCurrentUrl by clearing it, so RestartPlay's URL branch no longer applies. It
	 * reports the probe result with zero metrics and sends the listener 2001 whether isSuccess is
	 * true or false.
	 */
	private void reportStatsAfterLoad(boolean isSuccess) {
		String url = mCurrentUrl;
		mCurrentUrl = "";
        List<String> cdnlist = new ArrayList<>();
        List<String> cdngrouplist = new ArrayList<>();
        if (mCdnList != null) {
            for (int i = 0; i < mCdnList.size(); i++) {
                cdnlist.add(mCdnList.get(i).url);
                cdngrouplist.add("" + mCdnList.get(i).code);
                Log.e("VideoViewShellVertical", String.format("cdn_tracking[%d]%d:%s", i, mCdnList.get(i).code, mCdnList.get(i).url));
            }
        }

        VideorateInfo videorateInfo = getCurrentVideorate();
        int bitrate = videorateInfo != null ? videorateInfo.bitrate : 400;
        if (mLiveMode) {
            LiveReporter.reportPlayResult(mContext, url, isSuccess,
                    0L, 0, 0L, 0L,
                    bitrate,
                    0, 0, cdnlist, cdngrouplist,
                    null
            );
        } else {
            VodReporter.reportPlayResult(mContext, url, isSuccess,
                    0L, 0, 0L, 0L,
                    bitrate,
                    0, 0, cdnlist, cdngrouplist,
                    0, null, null
            );
        }
        if (mListener != null) {
            mListener.onError(ERROR_SDK_CALL_FAILED, 0, "");
        }
    }
    
	/**
	 * Builds the pre-roll controller and registers mAdListenerF and mAdListenerB2. The overloads
	 * differ only in taking an Activity or a Context.
	 */
	private e createPreAdController(Activity activity, String userId, String devId){
		e result = new e(activity,userId,devId);
		result.a(3600);
		result.b(5);
		result.a("streamco");
		result.a(mAdListenerF);
		result.a(mAdListenerB2);
		return result;
	}
	
	private e createPreAdController(Context context, String userId, String devId){
		e result = new e(context,userId,devId);
		result.a(3600);
		result.b(5);
		result.a("streamco");
		result.a(mAdListenerF);
		result.a(mAdListenerB2);
		return result;
	}

    /**
     * Third-party login mode takes the device id from the third-party account path, and other
     * modes from the default one.
     */
    public static String getDeviceID(Context context){
    	return SdkConfig.mode == SdkConfig.MODE_THIRD_PARTY_LOGIN
    			? AccountManager.getInstance().getThirdPartyDeviceId(context)
    			: AccountManager.getInstance().getDeviceId(context);
    }
    
    /**
     * Proxy mode only. Each tracker value is URL-encoded, the values are collected into a JSON
     * object, and the whole JSON text is URL-encoded again. Any exception leaves the result as "".
     */
    private String buildTrackInfo(boolean allHeaders) {
        String extra_str = "";
        try {
            if (AppConfig2.useProxy && mCurrentMedia != null) {
                Map<String, String> trackerMap = mCurrentMedia.getTrackerInfo();
                JSONObject trackerJson = new JSONObject();
                for (String key : trackerMap.keySet()) {
                    String value = URLEncoder.encode(
                            trackerMap.get(key).toString(), "UTF-8");
                    // With allHeaders false, which stop reports use, the "headers" and
                    // "final_headers" entries are left out. Error reports pass true and keep them.
                    if ((allHeaders == false) && (key.equals("headers") || key.equals("final_headers"))) {
                        continue;
                    }
                    trackerJson.put(key, value);
                }
                extra_str = URLEncoder.encode(trackerJson.toString(), "UTF-8");
            } else {
                extra_str = "";
            }
        } catch (Exception ignored) {
        }
        return extra_str;
	}
    
    /**
     * Tells the listener the pre-roll was cancelled, then marks it Skipped so content prepares and
     * plays normally.
     */
    private void onAdCancelled() {
        if (mListener != null) {
            mListener.onAdCancel();
        }
        mAdState = AD_PreState_Skipped;
        System.out.println("");
    }

    /**
     * Records the URL for logging and the heartbeat under the live or content id. Proxy mode
     * starts the MediaItem and its cache session and plays at once, while direct mode probes the
     * URL first.
     */
    private void startPlayUrl(String playUrl) {
        mCurrentUrl = playUrl;
        PlayLogger.setUrl(mCurrentUrl);
        if (mLiveMode) {
            HeartbeatReporter.setContentId(mLiveId);
        } else {
            HeartbeatReporter.setContentId(mContentId);
        }
        if (AppConfig2.useProxy && mCurrentMedia != null) {
            mCurrentMedia.start();
			AdMediaCache.startSession(mContext, mCurrentMedia, getTsLogInfo(), mSessionId);
            schedulePlay(mCurrentUrl, mStartPosition);
        } else {
            checkTrackAndPlay(mCurrentUrl, mStartPosition);
        }
    }
    
    /**
     * Probes the URL on a pool thread and plays the first source that answers 200. For a master
     * playlist it plays the lowest-bandwidth variant. mTrackLoading drops a second probe while one
     * is running.
     */
    private void checkTrackAndPlay(final String url, final long position) {
    	if (mTrackLoading){
    		return;
    	}
		mTrackLoading = true;
        VideorateInfo videorateInfo = getCurrentVideorate();
        if (videorateInfo != null) {
            VodReporter.reportTrack(url, videorateInfo.bitrate);
        }
        new AsyncTask() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(Object[] params) {
                return track();
            }

            private boolean track() {
                // Runs off the main thread and writes mCurrentUrl and mCdnList from there.
                // onPostExecute reads them on the main thread afterwards.
                List<HttpResponse> list = HttpClient.requestAll(url, mHeaders);
				if (list == null) {
					System.out.println("track  : " + "null");
				} else {
					System.out.println("track  : " + list.size());
				}
                boolean succeed = false;
				for (int i = 0; list != null && i < list.size(); ++i) {
					System.out.println("track  : [" + i + "]  [" + list.get(i).code + "]");
					if (list.get(i).code == 200) {
						succeed = true;
						mCurrentUrl = list.get(i).url;
						String string = list.get(i).content;
						InputStream inputstream = new ByteArrayInputStream(string.getBytes());
						String baseUrl = list.get(i).url;
						M3u8Parser.M3u8Playlist PlayList = M3u8Parser.parse(inputstream, baseUrl);
						if (PlayList.type == M3u8Parser.M3u8Type.M3U8_TYPE_PRIME) {
							// Picks the smallest declared bandwidth. Example: variants of 800000,
							// 300000 and 1500000 give index 1. If every variant is at or above the
							// 10000000 starting value, index 0 is kept.
							if (PlayList.variants.size() > 0) {
								// 选择带宽最低的子播放列表
								int minBitrate = 10000000;
								int minBandwidthIndex = 0;
								for (int j = 0; j < PlayList.variants.size(); j++) {
									int bandwidth = PlayList.variants.get(j).bandwidth;
									if (bandwidth < minBitrate) {
										minBitrate = bandwidth;
										minBandwidthIndex = j;
									}
								}
								mCurrentUrl = PlayList.variants.get(minBandwidthIndex).url;
							}
						}
						break;
					}
				}
                mCdnList = list;
				return succeed;
            }

            @Override
            protected void onPostExecute(Object result) {
            	// The guard is cleared first, so a later probe can run even if this result is
            	// dropped.
            	mTrackLoading = false;
				try {
					// reset() after the probe began sets None, so the result is discarded.
					if (mAdState == AD_PreState_None) {
						Log.e("VideoViewShellVertical", "already reset");
					} else {
						if ((Boolean) result) {
							boolean foundBadSource = false;
							for (int i=0; i<mCdnList.size(); i++) {
								// A 200 response whose body is 8 characters or fewer counts as a
								// bad source. It is reported and nothing is played.
								if ((mCdnList.get(i).code == 200) && (mCdnList.get(i).content.length() <= 8)) {
									foundBadSource = true;
									reportStatsAfterLoad(true);
									break;
								}
							}
							// If the user paused during the probe, nothing is scheduled.
							// resumeInternal later plays mCurrentUrl because the source is still
							// idle.
							if (!foundBadSource && !mPaused) {
								scheduleUrlPlay(mCurrentUrl, position);
							}
						} else {
							reportStatsAfterLoad(false);
						}
					}
				} catch (Exception ignored) {
				}
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads the "data" object and the two nested objects stored under the ad SDK's key constants,
     * the same keys startPreAdSdk and startAdSdk look up. A JSON error returns whatever entries
     * were added before it.
     */
    private Map<String, String> parseUrlMap(String response) {

        Map<String, String> urlMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject ids = jsonObject.getJSONObject("data");

            JSONObject preobj = ids.getJSONObject(cn.com.mplus.sdk.a.d.b.a);
            JSONObject pauseobj = ids.getJSONObject(cn.com.mplus.sdk.a.d.b.b);
            urlMap.put(cn.com.mplus.sdk.a.d.b.a, preobj.getString(""));
            urlMap.put(cn.com.mplus.sdk.a.d.b.b, pauseobj.getString(""));

            return urlMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return urlMap;
    }

	/**
	 * Opens a PlayLogger session tagged with the live id, or with the content and episode ids,
	 * starts the heartbeat, then requests URLs for the current mode.
	 */
	private void startLoad() {
        if (mLiveMode) {
            PlayLogger.startSession(String.format("StreamcoPlayerSDK_live_%s", mLiveId));
            HeartbeatReporter.begin();
            if (mLivePlaybackMode) {
                loadLivePlaybackUrl(mLiveId, mLivePlaybackId, mLiveExtra);
            } else {
                loadLiveUrl(mLiveId);
            }
        } else {
            PlayLogger.startSession(String.format("StreamcoPlayerSDK_%s_%s", mContentId, mEpisodeId));
            HeartbeatReporter.begin();
            loadUrl(mContentId, mEpisodeId);
        }
	}
    
    /**
     * Differs from schedulePlay only by clearing mSuppressCompletion, so MSG_START_PLAY passes
     * isSeek false and the player is started.
     */
    private void scheduleUrlPlay(final String url, final long position) {
        mSuppressCompletion = false;
        mCurrentUrl = url;
        mStartPosition = position; 
        mHandler.sendEmptyMessage(MSG_START_PLAY);
    }
    
    /**
     * Leaves mSuppressCompletion as it is. Used by the proxy paths in startPlayUrl and
     * SetVideorate.
     */
    private void schedulePlay(final String url, final long position) {
        mCurrentUrl = url;
        mStartPosition = position;
        mHandler.sendEmptyMessage(MSG_START_PLAY);
    }
	
	/**
	 * A false return from requestVodUrl means no callback will come, so failure is handled at
	 * once. Both callbacks ignore their result when a reset happened in between.
	 */
	private void loadUrl(final String contentId, final String episodeId) {
        Log.e("VideoViewShellVertical", String.format("sdk_task_load_url(%s,%s)", contentId, episodeId));
        if (!AccountManager.getInstance().requestVodUrl(contentId, episodeId, new VodUrlListener() {
			@Override
			public void onError(String contentId, int code, String msg) {
                if (mAdState == AD_PreState_None) {
                    Log.e("VideoViewShellVertical", "already reset");
                    return;
                }
				Log.e("VideoViewShellVertical", String.format("sdk_task_load_url --- onError"));
				mVideoRates = null;
                if (AppConfig2.useProxy) {
                    mPlayers = null;
                }

                mErrorCode = code;
                // Detailed-error mode forwards the server code and message. Otherwise 30005 in
                // interactive or third-party mode becomes "Not Login", and every other case
                // becomes the generic 2001.
                if (SdkConfig.mode == SdkConfig.MODE_DETAILED_ERRORS) {
                	onLoadError(code, msg);
				} else {
					if ((30005 == code) && ((SdkConfig.mode == SdkConfig.MODE_AD_INTERACTIVE) || (SdkConfig.mode == SdkConfig.MODE_THIRD_PARTY_LOGIN))) {
                    	onLoadError(30005, "Not Login");
					} else {
						getVideoUrlFailed();
					}
				}
			}
			
			@Override
			public void onSucceed(String contentId, ArrayList<VideorateEntry> urls) {
                if (mAutoScale) {
                    // 清空各码率的播放地址
                    if (urls != null && urls.size() > 0) {
                        for (int i = 0; i < urls.size(); i++) {
                            urls.get(i).url = "";
                        }
                    }
                }
                if (mAdState == AD_PreState_None) {
                    Log.e("VideoViewShellVertical", "already reset");
                    return;
                }
                Log.e("VideoViewShellVertical", String.format("sdk_task_load_url --- onSucceed"));
                mVideoRates = urls;
                // The index kept from SetVideorate is clamped. Example: index 3 with two entries
                // becomes 1.
                if (mVideorateIndex >= mVideoRates.size()) {
                    mVideorateIndex = mVideoRates.size() - 1;
                }
                if (AppConfig2.useProxy) {
                    mPlayers = new ArrayList<>();
                    for (int i = 0; i < urls.size(); i++) {
                        // Items are cached under contentId_episodeId_index, so replaying an
                        // episode reuses them. An existing item gets the new URL only when it is
                        // neither preparing nor running.
                        String mediaName = String.format("%s_%s_%d", mContentId, mEpisodeId, i);
                        MediaItem item = AdMediaCache.get(mContext, mediaName);
                        String mediaUrl = urls.get(i).url;
                        if (item == null) {
                            item = AdMediaCache.create(mContext, mediaName, mediaUrl, null);
                        } else if (!item.isPreparing() && !item.isRunning()) {
                            AdMediaCache.updateUrl(mContext, mediaName, mediaUrl, null);
                        }
                        AdMediaCache.setListener(mContext, mediaName, mMediaItemListener);
                        mPlayers.add(item);
                    }
                    mCurrentMedia = mPlayers.get(mVideorateIndex);
                }
                startPlayUrl(urls.get(mVideorateIndex).url);
			}
		})) {
			mVideoRates = null;
            if (AppConfig2.useProxy) {
                mCurrentMedia = null;
                mPlayers = null;
            }
            getVideoUrlFailed();
		}
	}
	
	/**
	 * Same flow as loadUrl for live streams, except proxy MediaItems are created fresh instead of
	 * coming from AdMediaCache. release_proxy therefore releases the live item directly.
	 */
	private void loadLiveUrl(final String guid) {
        Log.e("VideoViewShellVertical", String.format("sdk_task_load_live_url(%s)", guid));
        if (!AccountManager.getInstance().requestLiveUrl(guid, new LiveUrlListener() {
			@Override
			public void onError(String info, int code, String msg) {
                if (mAdState == AD_PreState_None) {
                    Log.e("VideoViewShellVertical", "already reset");
                    return;
                }
                mVideoRates = null;
                if (AppConfig2.useProxy) {
                    mPlayers = null;
                }
                Log.e("VideoViewShellVertical", String.format("sdk_task_load_live_url --- onError"));
                mErrorCode = code;
                if (SdkConfig.mode == SdkConfig.MODE_DETAILED_ERRORS) {
                	onLoadError(code, msg);
				} else {
					getVideoUrlFailed();
				}

			}

            @Override
            public void onSucceed(String s, ArrayList<VideorateEntry> urls) {
                if (mAdState == AD_PreState_None) {
                    Log.e("VideoViewShellVertical", "already reset");
                    return;
                }
                Log.e("VideoViewShellVertical", String.format("sdk_task_load_live_url --- onSucceed"));
                mVideoRates = urls;
				if (mVideorateIndex >= mVideoRates.size()) {
					mVideorateIndex = mVideoRates.size() - 1;
				}
				VideorateEntry entry = mVideoRates.get(mVideorateIndex);
				int bitrate = entry.bitrate;
				if (AppConfig2.useProxy) {
					mPlayers = new ArrayList<>();
					for (int i = 0; i < urls.size(); i++) {
						String videoUrl = urls.get(i).url;
						MediaItem item = MediaItem.create(mContext, videoUrl, null);
						item.setListener(mMediaItemListener);
						mPlayers.add(item);
					}
					mCurrentMedia = mPlayers.get(mVideorateIndex);
				}
				String url = urls.get(mVideorateIndex).url;
				startPlayUrl(url);
			}
		})) {
			mVideoRates = null;
            if (AppConfig2.useProxy) {
                mCurrentMedia = null;
                mPlayers = null;
            }
			getVideoUrlFailed();
		}
	}
	
	/**
	 * Live-playback variant. guid, ttl and extra are forwarded unchanged, and errors follow the
	 * same detailed or generic routing as the live path.
	 */
	private void loadLivePlaybackUrl(final String guid, final String ttl, final String extra) {
        Log.e("VideoViewShellVertical", String.format("sdk_task_load_live_playback_url(%s,%s,%s)", guid, ttl, extra));
        if (!AccountManager.getInstance().requestLivePlaybackUrl(guid, ttl, extra, new LivePlaybackUrlListener() {
			@Override
			public void onError(
					final String guid, final String ttl, final String extra,
					int code, final String msg
			) {
                if (mAdState == AD_PreState_None) {
                    Log.e("VideoViewShellVertical", "already reset");
                    return;
                }
                mVideoRates = null;
                if (AppConfig2.useProxy) {
                    mPlayers = null;
                }
                Log.e("VideoViewShellVertical", String.format("sdk_task_load_live_playback_url --- onError"));
                mErrorCode = code;
                if (SdkConfig.mode == SdkConfig.MODE_DETAILED_ERRORS) {
                    onLoadError(code, msg);
				} else {
					getVideoUrlFailed();
				}
			}
			
			@Override
			public void onSucceed(String guid, String ttl, String extra, ArrayList<VideorateEntry> urls) {
                if (mAdState == AD_PreState_None) {
                    Log.e("VideoViewShellVertical", "already reset");
                    return;
                }
                Log.e("VideoViewShellVertical", String.format("sdk_task_load_live_playback_url --- onSucceed"));
				mVideoRates = urls;
				if (mVideorateIndex >= mVideoRates.size()) {
					mVideorateIndex = mVideoRates.size() - 1;
                }
                VideorateEntry entry = mVideoRates.get(mVideorateIndex);
                int bitrate = entry.bitrate;
                if (AppConfig2.useProxy) {
                    mPlayers = new ArrayList<>();
                    for (int i = 0; i < urls.size(); i++) {
                        String videoUrl = urls.get(i).url;
                        MediaItem item = MediaItem.create(mContext, videoUrl, null);
                        item.setListener(mMediaItemListener);
                        mPlayers.add(item);
                    }
                    mCurrentMedia = mPlayers.get(mVideorateIndex);
                }
                String url = urls.get(mVideorateIndex).url;
                startPlayUrl(url);
			}
		})) {
			mVideoRates = null;
            if (AppConfig2.useProxy) {
                mCurrentMedia = null;
                mPlayers = null;
            }
			getVideoUrlFailed();
		}
	}

	/**
	 * Ignored after a stop or release. It clears the URL so RestartPlay cannot replay it, reports
	 * the stored mErrorCode, and sends the listener 2001 with no message.
	 */
	private void getVideoUrlFailed() {
        if (mStopped || mContext == null) {
			return;
        }
		mCurrentUrl = "";
		if (mLiveMode) {
			LiveReporter.reportUrlFailed(mErrorCode, mContext);
		} else {
			VodReporter.reportUrlFailed(mErrorCode, mContext);
		}
        if (mListener != null) {
        	mListener.onError(ERROR_SDK_CALL_FAILED, 0, "");
		}
    }

    /**
     * Same as getVideoUrlFailed, but the listener receives the caller's code and message instead
     * of 2001.
     */
    private void onLoadError(int code, String msg) {
        if (mStopped || mContext == null) {
            return;
        }
        mCurrentUrl = "";
        if (mLiveMode) {
            LiveReporter.reportUrlFailed(mErrorCode, mContext);
        } else {
            VodReporter.reportUrlFailed(mErrorCode, mContext);
        }
        if (mListener != null) {
            mListener.onError(code, 0, msg);
        }
    }

	/**
	 * With a source set, it clears the pause and starts the player, or defers the start while the
	 * first load is still buffering. With no source, it reloads the known URL. Either way the
	 * watchdog is rearmed 1 s later.
	 */
	private void resumeInternal() {
    	if (!mSourceIdle) {
			mPaused = false;
			if (mBuffering && !mPrepared) {
				mResumePending = true;
			} else {
				mVideoView.start();
			}
    	} else {
    		if (!StringUtils2.isEmpty(mCurrentUrl)) {
    		    if (AppConfig2.useProxy && mCurrentMedia != null) {
                    playMedia(mCurrentMedia.getPlayUrl(), mSuppressCompletion);
                } else {
                    playMedia(mCurrentUrl, mSuppressCompletion);
                }
    		}
    	}
    	mLastProgressTime = System.currentTimeMillis();
    	mHandler.sendEmptyMessageDelayed(MSG_CHECK_BUFFER, 1000);
    }
    
    /**
     * Removing the watchdog keeps a paused player from being treated as stalled.
     */
    private void pauseInternal() {
    	if (!mSourceIdle) {
			mVideoView.pause();
		}
    	mPaused = true;
    	mHandler.removeMessages(MSG_CHECK_BUFFER);
    }
    
    /**
     * Stops the watchdog before the player, so no check runs against a stopped source.
     */
    private void stopPlaybackInternal() {
    	mHandler.removeMessages(MSG_CHECK_BUFFER);
    	mVideoView.stopPlayback();
    }

    /**
     * Clears only the per-source flags. Ad states, counters, URLs and mStartPosition are kept for
     * reporting or restart.
     */
    private void resetPlayState() {
    	mPrepared = false;
    	mPaused = false;
    	mSourceIdle = true;
    	mBuffering = false;
    	mSeeking = false;
    	mResumePending = false;
    	mResizeDone = false;
    	mVideoWidth = 0;
    	mVideoHeight = 0;
    	mPreparedDuration = 0;
    }

    public int GetAdState() {
    	return mAdState;
    }
    
    public boolean IsComplete() {
    	return mCompleted;
    }
    
    public boolean IsPaused() {
    	return mPaused;
    }
	
	/**
	 * Returns false without asking the player when no source is set or the session is stopped.
	 */
	public boolean IsPlaying() {
		return mSourceIdle || mStopped ? false : mVideoView.isPlaying();
	}
    
    public boolean IsPrepared() {
    	return mPrepared;
    }
    
    /**
     * True while the pre-roll is preparing or showing, or the pause ad is showing.
     */
    public boolean IsShowAd() {
		return mAdState == AD_PreState_Preparing || mAdState == AD_PreState_Showing || mPauseAdState == AD_PauState_Showing;
    }
    
    public boolean IsStop() {
    	return mStopped;
    }
	
	/**
	 * After a playback error with a content id, it reruns the whole StartPlay at the given
	 * position. Otherwise, with an idle source, the ads over and a known URL (live or after
	 * completion), it restarts the proxy item if needed and replays the URL there.
	 */
	public void RestartPlay(int position) {
        Log.e("VideoViewShellVertical", String.format("RestartPlay(%d)", position));
    	if (mSourceIdle && mRestartPending && (mContentId != null) && (mContentId.length() > 0)) {
    		mRestartPending = false;
    		StartPlay(mContentId, mEpisodeId, position);
    	} else if (mSourceIdle && (mAdState == AD_PreState_Skipped || mAdState == AD_PreState_Finished) &&
                (mCurrentUrl != null) && (mCurrentUrl.length() > 0)) {
    		if (AppConfig2.useProxy && mCurrentMedia != null && !mCurrentMedia.isRunning()) {
    			mCurrentMedia.start();
    			AdMediaCache.startSession(mContext, mCurrentMedia, getTsLogInfo(), mSessionId);
    		}
    		scheduleUrlPlay(mCurrentUrl, position);
    	}
    }

    public void SetAdCountDownCallbackEnable(boolean isEnable) {
        this.mCountDownEnabled = isEnable;
    }

    /**
     * The new mode and scale are applied on the handler through MSG_SET_VIDEO_LAYOUT.
     */
    public void SetVideoLayout(int layoutMode, float anchor) {
        mLayoutMode = layoutMode;
        mLayoutScale = anchor;
        mHandler.sendEmptyMessage(MSG_SET_VIDEO_LAYOUT);
    }

    /**
     * Switching takes effect only once the ads are over, the source is prepared and rates are
     * known. Before that, only the index is stored and the next URL callback clamps and uses it.
     * Example: three rates and newIndex 5 selects index 2.
     */
    public void SetVideorate(int newIndex) {
		if (newIndex == mVideorateIndex) {
			return;
		}
		if (!(mAdState == AD_PreState_Skipped || mAdState == AD_PreState_Finished) || !mPrepared ||
				(mVideoRates == null) || (mVideoRates.size() <= 0)) {
			mVideorateIndex = newIndex;
			return;
		}
		mVideorateIndex = newIndex >= mVideoRates.size()
				? mVideoRates.size() - 1 : newIndex;
		int bitrate = mVideoRates.get(mVideorateIndex).bitrate;
		String url = mVideoRates.get(mVideorateIndex).url;
        // Plain live streams restart at position 0, while VOD and live playback resume from the
        // current position.
        long position = mLiveMode && !mLivePlaybackMode ? 0 : getCurrentPosition();
		stopPlaybackInternal();
		resetPlayState();
		// Set after resetPlayState cleared it, so onPrepared skips the delayed relayout for the
		// new bitrate.
		mResizeDone = true;
        if (AppConfig2.useProxy) {
            mCurrentMedia = mPlayers.get(mVideorateIndex);
            mCurrentMedia.start();
            AdMediaCache.startSession(mContext, mCurrentMedia, getTsLogInfo(), mSessionId);
            schedulePlay(url, position);
        } else {
            checkTrackAndPlay(url, position);
        }
        if(mListener != null && mAdState != AD_PreState_Showing){
            System.out.println("mAdState : "+mAdState);
            mListener.onBufferStart();
        }
        VodReporter.reportBitrateSwitch(bitrate);
    }
    
    /**
     * Plays from the start without VIP, with an empty track key.
     */
    public void StartPlay(String contentId, String episodeId) {
    	startPlayWithOffset(contentId, episodeId, 0, false);
    }
    
    public void StartPlay(String contentId, String episodeId, long startOffset) {
    	startPlayWithOffset(contentId, episodeId, startOffset, false);
    }

    private void startPlayWithOffset(String contentId, String episodeId, long startOffset, boolean vip) {
        startPlayInternal(contentId, episodeId, startOffset, vip, "");
    }

    /**
     * Order matters: the third-party VIP gate, rotation, the channel and VIP decision, the init
     * check, then reset() of a running session before the new ids are stored. After that the
     * pre-roll is either requested or skipped, and loading starts.
     */
    private void startPlayInternal(String contentId, String episodeId, long startOffset, boolean vip, String trackKey) {
        System.out.println("Level Up : 1.1806.2712");
        if (SdkConfig.mode == SdkConfig.MODE_THIRD_PARTY_LOGIN && !beanThirdPart.getInstance().isVip()) {
            if (mListener != null) {
                mListener.onError(30005, 0, "Not Login");
            }
            return;
        }
        sResized = false;
        mVideoView.setViewRotation(90);
        mTrackKey = trackKey == null ? "" : trackKey;
        String channel = getChannel();
        if (channel != null && channel.equals("baidu") && mTrackKey != null && !mTrackKey.trim().equals("")) {
            mBaiduChannel = true;
        } else {
            mBaiduChannel = false;
        }
        // A third-party VIP always wins. Otherwise only the matching channel with a non-blank key
        // honours the vip argument. Example: channel matches, key "abc", vip true gives VIP
        // playback and markVipPlay.
        if (beanThirdPart.getInstance().isVip()) {
            mVipPlayback = true;
        } else if (mBaiduChannel) {
            mVipPlayback = vip;
            if (mVipPlayback) {
                VodReporter.markVipPlay(mTrackKey);
            }
        } else {
            mVipPlayback = false;
        }
        Log.e("VideoViewShellVertical", String.format("StartPlay(%s,%s,%d)", contentId, episodeId, startOffset));
        if (!VideoViewShell.IsInitializedComplete()) {
            if (mListener != null) {
                mListener.onError(ERROR_NOT_INITIALIZED, 0, "Not Initialized");
            }
            return;
        }
        // reset() blanks every id and stops the old session, so it has to come before the new
        // values are assigned.
        if (!mStopped) {
            reset();
        }
        mStopped = false;
        mSessionId = UUID.randomUUID().toString();
        mContentId = contentId;
        mEpisodeId = episodeId;
        mStartPosition = startOffset;
        mLiveMode = false;
        mResizeDone = false;
        VodReporter.reportStart(mContentId, mEpisodeId, mSessionId);
        if (!mVipPlayback) {
            mAdState = AD_PreState_Preparing;
            Log.e("videoviewshell", "StreamcoMplus sendEmptyMessage: start");
            mHandler.sendEmptyMessage(MSG_PREPARE_PRE_AD);
        } else {
            mAdState = AD_PreState_Skipped;
        }
        // The 100 ms delay queues the load after MSG_PREPARE_PRE_AD, so the pre-roll request
        // starts first while the content loads alongside it.
        mHandler.sendEmptyMessageDelayed(MSG_START_LOAD, 100);
        if (mAdState != AD_PreState_Showing) {
            System.out.println("mAdState : " + mAdState);
            if (mListener != null) {
                mListener.onBufferStart();
            }
            mAdReady = false;
        }
    }
    
    /**
     * Plays a caller URL with headers directly. It sets no new session id, makes no reporter start
     * call, does not reset, and cancels the pre-roll.
     */
    public void StartPlay(String url, Map<String, String> headers) {
    	mHeaders = headers;
    	mStopped = false;
        mHandler.sendEmptyMessage(MSG_CANCEL_AD);
		scheduleUrlPlay(url, 0);
    }
    
    /**
     * Live playback has no pre-roll. The cancel is queued before the load, so the state is Skipped
     * when the URL arrives.
     */
    public void StartPlayLive(String guid) {
        Log.e("VideoViewShellVertical", String.format("StartPlayLive(%s)", guid));
        if (!VideoViewShell.IsInitializedComplete()) {
            if (mListener != null) {
                mListener.onError(ERROR_NOT_INITIALIZED, 0, "Not Initialized");
            }
            return;
        }
        if (!mStopped) {
            reset();
        }
        mStopped = false;
        mSessionId = UUID.randomUUID().toString();
    	mLiveId = guid;
    	mLiveMode = true;
    	mLivePlaybackMode = false;
        mResizeDone = false;
        LiveReporter.reportStart(mLiveId, mSessionId);
    	mHandler.sendEmptyMessage(MSG_CANCEL_AD);
    	mHandler.sendEmptyMessage(MSG_START_LOAD);
    }
    
    public void StartPlayLive(String guid, String ttl, String extra) {
        Log.e("VideoViewShellVertical", String.format("StartPlayLive(%s,%s,%s)", guid, ttl, extra));
        if (!VideoViewShell.IsInitializedComplete()) {
            if (mListener != null) {
                mListener.onError(ERROR_NOT_INITIALIZED, 0, "Not Initialized");
            }
            return;
        }
        if (!mStopped) {
            reset();
        }
        mStopped = false;
        mSessionId = UUID.randomUUID().toString();
    	mLiveId = guid;
    	mLivePlaybackId = ttl;
    	mLiveExtra = extra;
    	mLiveMode = true;
    	mLivePlaybackMode = true;
        LiveReporter.reportStart(mLiveId, mSessionId);
        mHandler.sendEmptyMessage(MSG_CANCEL_AD);
        mHandler.sendEmptyMessage(MSG_START_LOAD);
    }
    
    /**
     * A click is forwarded to the pre-roll controller only while the pre-roll is showing.
     */
    public void clickMediaAd() {
        Log.e("VideoViewShellVertical", "clickMediaAd");
		if (mAdState == AD_PreState_Showing && mPreAdController != null) {
	        mPreAdController.e();
		}
    }
    
    /**
     * Returns an empty list until the source is prepared, even when rates are already known.
     */
    public List<VideorateInfo> getAvailableVideorates() {
        List<VideorateInfo> result = new ArrayList<>();
        if ((mVideoRates != null) && (mPrepared)) {
            for (int i=0; i<mVideoRates.size(); i++) {
                VideorateInfo info = new VideorateInfo();
                info.index = i;
                info.bitrate = mVideoRates.get(i).bitrate;
                info.name = mVideoRates.get(i).name;
                result.add(info);
            }
        }
        return result;
    }
    
    /**
     * Apart from reading the position, for VIP playback on the matching channel it records a VIP
     * view past 80%. Integer maths: 850000 of 1000000 gives 85 and passes, 801000 gives 80 and
     * does not. shouldRecordDaily, which writes a timestamp, runs only when both checks before it
     * pass.
     */
    public long getCurrentPosition() {
    	long pos;
    	if (mPrepared) {
    		pos = mVideoView.getCurrentPosition();
			if(mBaiduChannel && mVipPlayback){
				long duration = mVideoView.getDuration();
				if (duration > 0 && pos * 100 / duration > 80 && shouldRecordDaily()){
					VodReporter.recordVipVod(mTrackKey);
					Log.e("VideoViewShellVertical", "RecordVipVod()");
				}
			}
    	} else {
    		// Before prepare, the last position the watchdog sampled is returned.
    		pos = mLastPosition;
    	}
		return pos;
	}

	public VideorateInfo getCurrentVideorate() {
        VideorateInfo result = null;
        if ((mVideoRates != null) && (mVideorateIndex < mVideoRates.size())) {
            result = new VideorateInfo();
            result.index = mVideorateIndex;
            result.bitrate = mVideoRates.get(mVideorateIndex).bitrate;
            result.name = mVideoRates.get(mVideorateIndex).name;
        }
        return result;
	}

	/**
	 * Returns a random UUID persisted in preferences, so the same value comes back later. If
	 * preferences throw, a fresh UUID is returned without being saved.
	 */
	public String getDeviceId_forBensu(Context context) {
    	String deviceId = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences("bestv_device_info", Context.MODE_PRIVATE);
			if (prefs != null) {
				String key = "device_id";
				deviceId = prefs.getString(key, "");
				if (deviceId == null || deviceId.length() == 0) {
					deviceId = UUID.randomUUID().toString();
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString(key, deviceId);
					editor.commit();
				}
			}
		} catch (Exception ignored) {
            deviceId = UUID.randomUUID().toString();
		}
		return deviceId;
	}

    /**
     * Returns 1, not 0, before prepare.
     */
    public long getDuration() {
    	return mPrepared ? mVideoView.getDuration() : 1;
    }
    
    /**
     * Builds a throwaway WebView to read its default user agent. WebView must be created on the UI
     * thread, and any failure returns "".
     */
    public String getUA(Context context) {
    	String ua = "";
        try {
            WebView webview = new WebView(context);
            webview.layout(0, 0, 0, 0);
            WebSettings webkit = webview.getSettings();
            ua = webkit.getUserAgentString();
		} catch (Exception ignored) {
		}
    	return ua;
    }

	public int getVideoHeight() {
		return mPrepared ? mVideoView.getVideoHeight() : 0;
	}

	public int getVideoWidth() {
		return mPrepared ? mVideoView.getVideoWidth() : 0;
	}
	
	/**
	 * Ignored in application-context mode. The stored Activity is used to build ad controllers and
	 * is compared with the foreground Activity in handleAdFinished.
	 */
	public void initActivity(Activity activity) {
		if (SdkConfig.mode != SdkConfig.MODE_APPLICATION_CONTEXT) {
			mActivity = activity;
		}
	}

	public boolean isPreAdPlaying() {
		return mPreAdPlaying;
	}

    /**
     * While the pre-roll is showing, onPause and onResume both toggle it: they pause it if
     * playing, otherwise start it. For content, the running buffer and load times are added before
     * pausing.
     */
    public void onPause() {
        Log.e("VideoViewShellVertical", "onPause()");
        if (mAdState == AD_PreState_Showing) {
            if (isPreAdPlaying()) {
				pausePreAd();
			} else {
				startPreAd();
			}
            return;
        }
    	if (mStopped) {
    		return;
    	}
        if (!mSourceIdle) {
            pauseInternal();
			if (mBufferTiming) {
				mBufferTimeMs += System.currentTimeMillis() - mBufferStartMs;
			}
            if (mAdTimingStarted) {
                mAdPlayTimeMs += System.currentTimeMillis() - mAdTimingStartMs;
            }
        } else {
        	// No source yet, so the pause is only remembered and onPrepared will not start the
        	// player.
        	mPaused = true;
            Log.e("VideoViewShellVertical", "set isPaused");
        }

    }
	
    /**
     * Does not resume content. It resets the timer start marks so paused time is not counted, and
     * sends onPaused so the host decides when to call play().
     */
    public void onResume() {
        Log.e("VideoViewShellVertical", "onResume()");
        if (mAdState == AD_PreState_Showing) {
            if (isPreAdPlaying()) {
                pausePreAd();
            } else {
                startPreAd();
            }
        } else if (!mStopped) {
            Log.e("VideoViewShellVertical", "call onPaused");
            if (mBufferTiming) {
                mBufferStartMs = System.currentTimeMillis();
            }
            if (mAdTimingStarted) {
                mAdTimingStartMs = System.currentTimeMillis();
            }
            if (mListener != null) {
                mListener.onPaused();
            }
        }
        mHandler.sendEmptyMessageDelayed(MSG_SET_VIDEO_LAYOUT, 100);
    }
    
    /**
     * Outside ads and with mAutoScale, the width is replaced by the height, giving a square
     * container. Example: 1080 by 1920 becomes 1920 by 1920. Attached ad views are then resized to
     * the same size.
     */
    @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (mAdState != AD_PreState_Showing && mPauseAdState != AD_PauState_Showing && mAutoScale) {
			w = h;
		}
		mWidth = w;
		mHeight = h;
        if (mVideoView != null) {
        	mVideoView.setContainerSize(mWidth, mHeight);
        }
        mHandler.sendEmptyMessageDelayed(MSG_SET_VIDEO_LAYOUT, 100);
        
        if (mPauseAdController != null && mAdView != null) {
        	mPauseAdController.a(w, h);
        }
        if (mPreAdController != null && mAdView != null) {
        	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAdView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.width = w;
            params.height = h;
            mAdView.setLayoutParams(params);
        	mPreAdController.a(w, h);
        }
	}

	/**
	 * pause2 returns whether playback was unpaused. Only in that case, and once an ad state is
	 * over, is the pause logged and reported. A VOD non-VIP session then also requests a pause ad.
	 */
	public void pause() {
        Log.e("VideoViewShellVertical", String.format("pause() buffering=%s", String.valueOf(mBuffering)));
        if (pause2()) {
			if (mPauseAdState == AD_PauState_Skipped || mPauseAdState == AD_PauState_Finished || mAdState == AD_PreState_Skipped || mAdState == AD_PreState_Finished) {
				PlayLogger.onPause();
				HeartbeatReporter.pause();
	            if (mLiveMode) {
                    LiveReporter.reportPause(mContext);
                } else {
                    VodReporter.reportPause(mContext);
	            }
	            if (!mLiveMode && !mVipPlayback) {
                    mHandler.sendEmptyMessage(MSG_START_PAUSE_AD);
                }
			}
		}
	}
	
	/**
	 * The player is paused only when an ad state is over, but mPaused is set in every case, so a
	 * later prepare or ad end does not start playback.
	 */
	public boolean pause2() {
		boolean playing = !mPaused;	
		Log.e("VideoViewShellVertical", "pause2()");
        if (mAdState == AD_PreState_Skipped || mAdState == AD_PreState_Finished || mPauseAdState == AD_PauState_Skipped || mPauseAdState == AD_PauState_Finished) {
	        pauseInternal();
	        if (mBuffering) {
                if (mListener != null && mAdState != AD_PreState_Preparing) {
	        		mListener.onBufferEnd();
	        	}
	        }
		}
		mPaused = true;
		return playing;
	}

    public void pausePreAd() {
		if (mPreAdController != null) {
			mPreAdController.c();
			mPreAdPlaying = false;
		}
	}

    /**
     * Ignored during the pre-roll. A showing pause ad is closed and its controller dropped, so the
     * next pause builds a new one.
     */
    public void play() {
		if(mAdState == AD_PreState_Preparing || mAdState == AD_PreState_Showing ||  mContext == null){
			return ;
		}
		if(mPauseAdState == AD_PauState_Showing && mPauseAdController != null){
			mPauseAdController.b();
			mPauseAdController.c();
			mPauseAdController = null;
		}
        // The early return excludes Preparing and Showing, so from here the pre-roll state becomes
        // Skipped and the reporting check after play2 passes whenever play2 reports it was paused.
        mAdState = AD_PreState_Skipped;
		mPauseAdState = AD_PauState_Finished;
        Log.e("VideoViewShellVertical", "play()");
        if (play2() && (mAdState == AD_PreState_Skipped || mAdState == AD_PreState_Finished)) {
            PlayLogger.onResume();
            HeartbeatReporter.resume();
            if (mLiveMode) {
				LiveReporter.reportResume(mContext);
			} else {
                VodReporter.reportResume(mContext);
			}
        }
    }
    
	/**
	 * Returns the paused flag as it was on entry. While a pause ad shows on a running session, it
	 * only clears mPaused when no ad state is active, without resuming the player.
	 */
	public boolean play2() {
        boolean paused = mPaused;
        Log.e("VideoViewShellVertical", "play2()");
		if (mPauseAdState != AD_PauState_Showing) {
			if (mPaused && mBuffering) {
				if (mListener != null && mAdState != AD_PreState_Showing) {
                    System.out.println("mAdState : "+mAdState);
					mListener.onBufferStart();
				}
			}
			resumeInternal();
			if (mNeedCleanAds) {
				clearAdState();
			}
		} else if (!mStopped) {
			if (mAdState == AD_PreState_Preparing || mAdState == AD_PreState_Showing || mPauseAdState == AD_PauState_Showing) {
			} else {
				mPaused = false;
			}
		}
		return paused;
	}

	/**
	 * reset() runs first while the context and listener are still set. With mContext null
	 * afterwards, queued handler messages are dropped.
	 */
	public void release() {
		Log.e("VideoViewShellVertical", "release()");
        reset();
		if (mListener != null) {
			mListener = null;
		}
		if (mContext != null) {
			mContext = null;
		}
		if (mActivity != null) {
			mActivity = null;
		}
		if (mAdView != null) {
			mAdView = null;
		}
		if (mPreAdController != null) {
			mPreAdController.b();
			mPreAdController = null;
		}
		if (mPauseAdController != null) {
			mPauseAdController.b();
			mPauseAdController = null;
		}
	}
	
	/**
	 * VOD items are stopped and removed from AdMediaCache by name, while the single live item is
	 * released directly. mCurrentMedia is cleared in both cases.
	 */
	public void release_proxy() {
		if (AppConfig2.useProxy && mCurrentMedia != null) {
			if (mCurrentMedia.isRunning()) {
				mCurrentMedia.stop();
                AdMediaCache.stopSession(mCurrentMedia);
			}
            if (mLiveMode) {
                mCurrentMedia.release();
            } else {
                if (mPlayers != null && mPlayers.size() > 0) {
                    for (int i = 0; i < mPlayers.size(); i++) {
                        if (mPlayers.get(i).isRunning()) {
                            mPlayers.get(i).stop();
                            AdMediaCache.stopSession(mPlayers.get(i));
                        }
                        AdMediaCache.remove(mContext, mPlayers.get(i).getName());
                    }
                    mPlayers.clear();
                }
                mPlayers = null;
            }
			mCurrentMedia = null;
        }
    }

	/**
	 * stop() reports the ending session before the ids and URLs it uses are cleared. Removing
	 * every handler message cancels pending ad, load, play and watchdog steps. Async URL or probe
	 * results that arrive later see None and are dropped.
	 */
	public void reset() {
        Log.e("VideoViewShellVertical", "reset()");
		stop();
        mAdState = AD_PreState_None;
		mStopped = true;
		mCurrentUrl = "";
        mVideoRates = null;
		mCdnList = null;
		mHeaders = null;
		
		mErrorCode = 0;
		mVideorateIndex = 0;
		mStartPosition = 0;

        mLiveId = "";
        mLivePlaybackId = "";
        mLiveExtra = "";
        mLivePlaybackMode = false;
        mContentId = "";
        mEpisodeId = "";
		mExtraInfoA = "";
		mExtraInfoB = "";

		mBackupUrls = null;
		mBackupUrlsAlt = null;
		mCachedUrls = null;
		mPendingText = "";
		mPreAdClicked = false;

		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Ignored for live streams. The position becomes mStartPosition, so a reload resumes there,
	 * and it is clamped to 2 s before the end. Example: duration 600000 and seek 599500 seeks to
	 * 598000. Durations of 2000 ms or less are not clamped.
	 */
	public void seekTo(long position) {
		if (mLiveMode) {
			return;
		}
		mStartPosition = position;
        Log.e("VideoViewShellVertical", String.format("seekTo(%d)", position));
        if (mAdState == AD_PreState_Skipped || mAdState == AD_PreState_Finished || (mPauseAdState == AD_PauState_Finished || mPauseAdState == AD_PauState_Skipped)) {
            long duration = mVideoView.getDuration();
            if ((duration > 2000) && (position >= (duration - 2000))) {
                position = duration - 2000;
            }
			seekInternal(position);
			if (mSeekLog.length() > 0) {
				mSeekLog += ",";
			}
			// Logged with the clamped position and current epoch seconds, and counted for the VOD
			// report.
			mSeekLog += (System.currentTimeMillis() / 1000) + ":" + position;
			++mSeekCount;
		}
	}

	public void setPlayerEventListner(
			VideoViewListener playerEventListner) {
		mListener = playerEventListner;
	}

    public void setViewRotation(int value) {
    	if (mVideoView != null) {
    		mVideoView.setViewRotation(value);
    	}
	}

	public void startPreAd() {
		if (mPreAdController != null) {
			mPreAdController.d();
			mPreAdPlaying = true;
		}
	}

    /**
     * Rebuilding the container detaches any ad view. With content active and ads over, the
     * pre-roll controller's b() is called and the controller kept. During a pre-roll it is called
     * and dropped. An active source reports its stop totals.
     */
    public void stop() {
		resetContainer();
		if (!mSourceIdle && (mAdState == AD_PreState_Skipped || mAdState == AD_PreState_Finished || (mPauseAdState == AD_PauState_Skipped || mPauseAdState == AD_PauState_Finished))) {
			if (mPreAdController != null) {
				mPreAdController.b();
			}
		} else if (mPreAdController != null && (mAdState == AD_PreState_Preparing || mAdState == AD_PreState_Showing)) {
			mPreAdController.b();
			mPreAdController = null;
		}
		if (!mSourceIdle && mVideoView != null) {
			stopPlaybackInternal();
			resetPlayState();
            long elapsedMs = PlayLogger.finish();
			HeartbeatReporter.end();
			String extra = buildTrackInfo(false);
			VideorateInfo videorateInfo = getCurrentVideorate();
            int bitrate = videorateInfo != null
                    ? videorateInfo.bitrate : 400;

            if (mLiveMode) {
            	LiveReporter.reportStop(
                        elapsedMs, mBufferCount,
                        mBufferTimeMs, mAdPlayTimeMs,
                        bitrate,
                        extra,
                        mContext
                );
            } else {
            	VodReporter.reportStop(
                        elapsedMs, mBufferCount,
                        mBufferTimeMs, mAdPlayTimeMs,
                        bitrate,
                        mContext,
						mSeekCount, mSeekLog,
						extra
                );
            }
			mSeekCount = 0;
			mSeekLog = "";
            mBufferCount = 0;
            mBufferTimeMs = 0;
		}
		// Proxy items are released and mStopped set even when no source was active.
		release_proxy();
		mStopped = true;
    }

	/**
	 * Runs only after the ads are over, once prepared and while the player reports playing. Each
	 * run logs the position and ticks the heartbeat. A position of 0 or an unchanged position does
	 * not count as progress, so a stall past mBufferTimeoutMs raises a playback error.
	 */
	private void checkBufferTimeout() {
        if ((mAdState == AD_PreState_Skipped || mAdState == AD_PreState_Finished) && mPrepared) {
            if (mVideoView.isPlaying()) {
                long pos = mVideoView.getCurrentPosition();
                PlayLogger.onPosition(pos);
                HeartbeatReporter.tick();
                long now = System.currentTimeMillis();
                if (pos > 0 && mLastPosition != pos) {
                    mLastPosition = pos;
                    mLastProgressTime = now;
                }
                long wait = now - mLastProgressTime;
                if (wait > mBufferTimeoutMs) {
                    Log.e("VideoViewShellVertical", "buffering timeout: " + wait + "");
                    onPlayError(-4001, 0);
                }
            }
        }
    }
    
    /**
     * Turns the login result into a ThirdPartyResult for the caller. The VIP flag is set only when
     * a callback was supplied.
     */
    private static class LoginCallback implements LoginListener {

        ThirdPartyCallBack callback;
        
        private LoginCallback(ThirdPartyCallBack callback) {
			this.callback = callback;
		}

        @Override
        public void onFailed(int code, String msg) {
			if (callback != null) {
				ThirdPartyResult result = new ThirdPartyResult();
				result.retCode = code;
				result.retMsg = msg;
				callback.Result(result);
			}
        }

        @Override
        public void onSucceed(String user) {
			if (callback != null) {
				beanThirdPart.getInstance().setVip(true);
				ThirdPartyResult result = new ThirdPartyResult();
				result.retCode = 0;
				result.retMsg = "";
				callback.Result(result);
			}
        }
    }
    
    /**
     * Logout counterpart. The VIP flag is cleared only when a callback was supplied.
     */
    private static class LogoutCallback implements LogoutListener {

    	ThirdPartyCallBack callback;
    	
        public LogoutCallback(ThirdPartyCallBack callback) {  
            this.callback = callback;
        }
    	@Override
		public void onSucceed() {
			if (callback != null) {
				beanThirdPart.getInstance().setVip(false);
				ThirdPartyResult result = new ThirdPartyResult();
				result.retCode = 0;
				result.retMsg = "";
				callback.Result(result);
			}
		}

		@Override
		public void onFailed(int code, String msg) {
			if (callback != null) {
				ThirdPartyResult result = new ThirdPartyResult();
				result.retCode = code;
				result.retMsg = msg;
				callback.Result(result);
			}
		}
    }

    /**
     * Removes every child, including ad views, then re-adds mCenterLayout so the video view stays
     * attached.
     */
    private void resetContainer() {
        System.out.println("dbg resetContainer");
    	this.removeAllViews();
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.addView(mCenterLayout, params);
        System.out.println("");
    }

	/**
	 * Clears the flag first, closes the pause ad, and reports the cached URLs to AdTracker when
	 * there are any.
	 */
	private void clearAdState() {
		mNeedCleanAds = false;
		if (mPauseAdController != null) {
			mPauseAdController.c();
		}
        if (mListener != null) {
            mListener.onPausingAdShow(false);
        }
        if (mCachedUrls != null && mCachedUrls.size() > 0) {
            AdTracker.report(mContext, mCachedUrls);
        }
        mExtraInfoA = "";
    }

 // 返回渠道商
    public static String getChannel() {
    	return ChannelInfo2.getChannel();
    }
    
    /**
     * Matches this process's pid against the running processes, or returns null when none matches.
     */
    public static String getCurProcessName(Context context) {
    	int pid = android.os.Process.myPid();
    	ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
    		if (appProcess.pid == pid) {
    			return appProcess.processName;
    		}
    	}
    	return null;
    }
    // 获取版本号
    public static long getVersionCode() {
    	return Integer.parseInt("".replace(".", ""));
    	 
    }

    /**
     * Uses reflection on the platform's ActivityThread to return the first Activity record whose
     * paused field is false. Below API 19 the activity map is a HashMap, and from 19 on an
     * ArrayMap. Any reflection failure returns null.
     */
    private Activity getTopActivity() {
        try {
            //获取ActivityThread实例
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread")
                    .invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map activities;
            if (Build.VERSION.SDK_INT < 19) {
                activities = (HashMap) activitiesField.get(activityThread);
            } else {
                activities = (ArrayMap) activitiesField.get(activityThread);
            }
            for (Object activityRecord : activities.values()) {

                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when a resumed Activity was found and it is the one given to initActivity.
     */
    private boolean isTopActivityMatch() {
        boolean match = false;
        Activity top = getTopActivity();
        if (top != null
                && mActivity != null
                && top != null
                && top.equals(mActivity)
                ) {
            match =  true;
        }
        return  match;
    }

    /**
     * With a pre-roll controller present, the ad view takes the screen width and a height of three
     * quarters of it. Example: a 1080 px wide screen gives 1080 by 810, and the controller is told
     * that size.
     */
    private void adjustAdLayout(){
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdView.getLayoutParams();
        if (mPreAdController != null && mAdView != null){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAdView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.width = screenWidth;
            params.height = 3*screenWidth/4;//按屏幕宽度以4:3比例修正广告视图尺寸
            mAdView.setLayoutParams(layoutParams);
            mPreAdController.a(screenWidth, params.height);

        }
    }
    
    /**
     * Marks the pause ad Showing before requesting it. With ad ids it builds a controller for the
     * pause-ad key, and without ids it finishes at once through mAdListenerD.c().
     */
    private void startAdSdk(){
        mPauseAdState = AD_PauState_Showing;
    	if(AdConfig.adIdMap != null && AdConfig.adIdMap.size() > 0){
        	String deviceId = ChannelInfo2.getAdToken();
        	
        	if(SdkConfig.mode == SdkConfig.MODE_APPLICATION_CONTEXT){
        		mPauseAdController = createAdController(mContext,AdConfig.adIdMap.get(cn.com.mplus.sdk.a.d.b.b), deviceId);
        	}else{
        		mPauseAdController = createAdController(mActivity,AdConfig.adIdMap.get(cn.com.mplus.sdk.a.d.b.b), deviceId);
        	}
            mPauseAdController.a();
		}else{
			mAdListenerD.c();
		}
    }

    /**
     * Ad ids are kept in the static AdConfig.adIdMap, so once fetched they are reused by later
     * sessions and the pre-roll starts without another request.
     */
    private void preparePreAd() {
        mAdState = AD_PreState_Preparing;
        if (AdConfig.adIdMap != null && AdConfig.adIdMap.size() > 0) {
            mHandler.sendEmptyMessage(MSG_START_PRE_AD);
        } else {
            fetchAdIdList();
        }
    }
    
    /**
     * Builds the pre-roll controller for the pre-roll key and starts it. Without ids it ends the
     * pre-roll immediately through mAdListenerF.b().
     */
    private void startPreAdSdk() {
        if (AdConfig.adIdMap != null && AdConfig.adIdMap.size() > 0) {
            String deviceId = ChannelInfo2.getAdToken();
            
            if(SdkConfig.mode == SdkConfig.MODE_APPLICATION_CONTEXT){
            	mPreAdController = createPreAdController(mContext,AdConfig.adIdMap.get(cn.com.mplus.sdk.a.d.b.a), deviceId);
            }else{
            	mPreAdController = createPreAdController(mActivity,AdConfig.adIdMap.get(cn.com.mplus.sdk.a.d.b.a), deviceId);
            }
            mPreAdController.a();
        } else {
            mAdListenerF.b();
        }
    }


	/**
	 * Fetches the ad id list on a pool thread using the ad token. A missing token or a non-200
	 * response yields null, and the pre-roll then ends at once. On success the parsed map is
	 * stored globally and the pre-roll is started on the handler.
	 */
	private void fetchAdIdList() {
        Log.e("videoviewshell", "StreamcoMplus initAdIDMap: start");
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String content = null;
                String deviceId = ChannelInfo2.getAdToken();
                if (deviceId == null || deviceId.length() <= 0) {
                    return null;
                }
                Log.e("videoviewshell", "StreamcoMplus adList status: start");
                String url = "https://playersdk.streamco.example/advertising/id_list?token=" + deviceId + "&multi_adv=1";
                HttpResponse ret = HttpClient.request(url, null, null, null, false, null);
                Log.e("videoviewshell", "Url : "+url+"\nStreamcoMplus adList status: " + ret.code + " content: " + ret.content);
                if (ret.code == 200) {
                    content = ret.content;
                }
                return content;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    AdConfig.adIdMap = VideoViewShellVertical.this.parseUrlMap(result);
                    VideoViewShellVertical.this.mHandler.sendEmptyMessage(MSG_START_PRE_AD);
                } else {
                    VideoViewShellVertical.this.mAdListenerF.b();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Second half of a prepare that happened under the pre-roll. It starts the player unless
     * paused, reports the prepare, and schedules layout 100 ms later.
     */
    private void notifyPrepared() {
        if (!mPaused) {
            mVideoView.start();
            mLastProgressTime = System.currentTimeMillis();
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_BUFFER, 1000);
        }

        PlayLogger.onPrepared(mPreparedDuration, mStartPosition);
        HeartbeatReporter.setDuration(mPreparedDuration/1000);
        if(mLiveMode){
            LiveReporter.reportPrepared(mContext);
        }else{
            VodReporter.reportPrepared(mPreparedDuration,
                    mStartPosition,
                    mContext);
        }
        mHandler.sendEmptyMessageDelayed(MSG_SET_VIDEO_LAYOUT, 100);
        mResizeDone = true;
        Log.e("VideoViewShellVertical", String.format("mPlayerEventListner.onPrepared(%d,%d,%d), startPosition=%d", mPreparedDuration, mVideoWidth, mVideoHeight, mStartPosition));
        if(mListener != null){
            mListener.onPrepared(mPreparedDuration, mVideoWidth, mVideoHeight);
        }
        mStartPosition = 0;
    }

    /**
     * Marks the pre-roll Finished. Content paused under the ad is started in application-context
     * mode, and in other modes only when this view's Activity is in the foreground, otherwise it
     * stays paused for play(). onBufferEnd is sent only if content is not already buffering.
     */
    private void handleAdFinished() {
        mAdState = AD_PreState_Finished;
        if (mListener != null) {
            mListener.onAdEnd();
        }
        if(SdkConfig.mode == SdkConfig.MODE_APPLICATION_CONTEXT){
            if (mPaused) {
                mPaused = false;
                notifyPrepared();
            }
        }else{
            if (mPaused && isTopActivityMatch()) {
                mPaused = false;
                notifyPrepared();
            }
        }
        mPreAdPlaying =false;
        mAdReady = true;
        if (!mBuffering) {
            if (mListener != null) {
                mListener.onBufferEnd();
            }
        }

    }

    private Activity mActivity;

    /**
     * Builds the log map for the proxy cache session: a "mode" entry, plus the selected bitrate
     * when known. VOD sessions set "mode" to an empty string.
     */
    private Map<String, String> getTsLogInfo() {
        Map<String, String> logInfo = new HashMap<>();
        if (mLiveMode) {
            if (mLivePlaybackMode) {
                logInfo.put("mode", "live_playback");
            } else {
                logInfo.put("mode", "live");
            }
            if (mLiveId != null && mLiveId.length() > 0) {
                logInfo.put("", mLiveId);
            }
        } else {
            logInfo.put("mode", "");
            if (mContentId != null && mContentId.length() > 0) {
                logInfo.put("", mContentId);
            }
            if (mEpisodeId != null && mEpisodeId.length() > 0) {
                logInfo.put("", mEpisodeId);
            }
        }
        VideorateInfo videorateInfo = getCurrentVideorate();
        if (videorateInfo != null) {
            logInfo.put("bitrate", String.valueOf(videorateInfo.bitrate));
        }
        return logInfo;
    }
}
