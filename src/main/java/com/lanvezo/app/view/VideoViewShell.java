/*
 * Runs a whole video playback session inside a RelativeLayout: a pre ad, a URL request for VOD,
 * live or live-playback content, an optional trace of HLS URLs, the player itself, a pause ad, and
 * reports on play, pause, end and error. Each step runs through a Handler, whose messages carry
 * control from one stage to the next. Ad SDK callbacks, AccountManager URL callbacks and
 * AsyncTasks feed their results back into it. The shared fields adState and pauseAdState gate most
 * actions: the video is held paused while a pre ad is preparing or showing, and it resumes when
 * the ad ends. Static methods handle SDK initialization, login and logout; release() clears
 * appContext, after which most public instance methods return early.
 */
package com.lanvezo.app.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.mplus.sdk.core.data.AdKeys;
import cn.com.mplus.sdk.show.api.AdCallback;
import cn.com.mplus.sdk.show.api.PauseAdListener;
import cn.com.mplus.sdk.show.api.PauseAdSdk;
import cn.com.mplus.sdk.show.api.PreAdListener;
import cn.com.mplus.sdk.show.api.PreAdSdk;

import com.lanvezo.app.config.VersionType;
import com.lanvezo.app.data.AdConfig;
import com.lanvezo.app.data.DeviceParamBuilder;
import com.lanvezo.app.data.LocalCache;
import com.lanvezo.app.device.ConfigKeys;
import com.lanvezo.app.device.DeviceInfoHelper;
import com.lanvezo.app.info.ChannelInfo2;
import com.lanvezo.app.login.AccountManager;
import com.lanvezo.app.login.VideorateEntry;
import com.lanvezo.app.login.bean.beanThirdPart;
import com.lanvezo.app.login.callback.LivePlaybackUrlListener;
import com.lanvezo.app.login.callback.LiveUrlListener;
import com.lanvezo.app.login.callback.LoginListener;
import com.lanvezo.app.login.callback.LogoutListener;
import com.lanvezo.app.login.callback.VodUrlListener;
import com.lanvezo.app.media.MediaError;
import com.lanvezo.app.media.MediaItem;
import com.lanvezo.app.media.MediaListener;
import com.lanvezo.app.progress.ProgressReporter;
import com.lanvezo.app.report.LiveReporter;
import com.lanvezo.app.report.VodReporter;
import com.lanvezo.app.service.starter.ServiceStarter;
import com.lanvezo.app.tracker.PlayTracker;
import com.lanvezo.app.util.AppConfig2;
import com.lanvezo.app.util.HttpClient2;
import com.lanvezo.app.util.HttpResponse;
import com.lanvezo.app.util.HttpUtil;
import com.lanvezo.app.util.StringUtils2;
import com.lanvezo.relinker1.ReLinker;

import java.io.ByteArrayInputStream;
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
 * StartPlay with a vid and fdn sets adState to Preparing and queues both the ad request and the
 * URL request, so the ad and the video load race. preparedListener and onPreAdEnd settle whichever
 * one finishes first. Live starts and direct-URL starts queue REMOVE_AD_PLAY instead, which marks
 * the ad Skipped before anything loads.
 */
public class VideoViewShell extends RelativeLayout {
    private static final String TAG = "VideoViewShell";
    /**
     * getVersionCode strips the dots and parses what is left, so "1.1806.2712" becomes 118062712.
     */
    private static final String VERSION = "1.1806.2712";
    /**
     * Set to true only in the init task's onPostExecute, after AccountManager init succeeds;
     * StartPlayLive and startPlayWithExtra report ERROR_NOT_INITIALIZED while it is false.
     */
    private static boolean sdkInitialized = false;
    /**
     * Codes passed to VideoViewListener.onError: 1001 when init has not finished, 2001 when URL
     * loading or tracing fails, 2002 for player errors and stalls, and 30005 when there is no
     * logged-in user or the VOD URL request returns that code.
     */
    public static final int ERROR_NOT_INITIALIZED = 1001;
    public static final int ERROR_SDK_CALL_FAILED = 2001;
    public static final int ERROR_VIDEO_PLAY_FAILED = 2002;
    public static final int LOGIN_EXPIRE = 30005;
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGOUT_SUCCESS = 0;

    private static boolean shellReady = false;
    private static boolean configReady = false;

    /**
     * 86,400,000 ms; shouldRecordVip allows a new record only after more than this has passed.
     */
    public static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;

    /**
     * Pre ad lifecycle held in adState: None after reset, Preparing while the ids and the ad load,
     * Showing once the ad view or ad starts, Finished after onPreAdEnd, Skipped when cancelled,
     * forced by play(), or for VIP playback.
     */
    public static final int AD_PreState_None = 0;
    public static final int AD_PreState_Requesting = 1;
    public static final int AD_PreState_Preparing = 2;
    public static final int AD_PreState_Showing = 3;
    public static final int AD_PreState_Finished = 4;
    public static final int AD_PreState_Skipped = 5;

    /**
     * Pause ad states share the int range with the pre ad states but live in pauseAdState; it
     * starts at None (10), becomes Showing when showPauseAd begins loading, and Finished on
     * dismiss or play().
     */
    public static final int AD_PauState_Showing = 6;
    public static final int AD_PauState_Finished = 7;
    public static final int AD_PauState_Skipped = 8;
    public static final int AD_PauState_None = 10;

    /**
     * Stored by SetVideoLayout and passed with layoutScale to IVideoView.setVideoLayout when
     * DO_RESIZE is handled.
     */
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;

    // handler messages
    private static final int GET_PRE_AD = 1;
    /**
     * PLAY_PENDING_URL prepares currentUrl without starting it; RES_LOAD loads either the proxy's
     * local URL or currentUrl.
     */
    private static final int PLAY_PENDING_URL = 3;
    private static final int GET_PRAD_LIST = 4;
    private static final int STAR_PLAY = 6;
    private static final int REMOVE_AD_PLAY = 7;
    private static final int RES_LOAD = 8;
    private static final int CHECK_BUFFER_TIMEOUT = 9;
    private static final int DO_RESIZE = 10;
    private static final int SHOW_AD = 11;
    /**
     * Every pre ad failure, close and finish, and stopPreVideo, lead here, so onPreAdEnd is the
     * one place that resumes the held video.
     */
    private static final int SKIP_PREAD = 12;

    /**
     * Static, so every VideoViewShell shares it; set when a prepare schedules its first resize and
     * cleared by startPlayWithExtra.
     */
    static boolean resizeDone = false;
    private CenterLayout contentLayout;
    private IVideoView videoView;

    private VideoViewListener playerListener = null;

    /**
     * Read and written from ad SDK callbacks, AsyncTask results and handler messages; most
     * playback actions check it before they touch the video.
     */
    private volatile int adState = AD_PreState_None;
    private volatile int pauseAdState = AD_PauState_None;
    /**
     * stopped means no session has started since the last stop or reset. idle means no URL has
     * been handed to the video view since the last resetPlaybackState. A started session can still
     * be idle while its URL loads.
     */
    private boolean stopped = true;
    private String sessionId = "";
    private boolean paused = false;
    /**
     * Becomes true on the first onPrepared of each load; several getters return placeholders (0, 1
     * or lastPosition) until then.
     */
    private boolean prepared = false;
    private boolean idle = true;
    private boolean completed = false;
    private boolean buffering = false;
    private boolean seeking = false;
    /**
     * Set by onPlayerError; RestartPlay uses it to request the VOD URL again instead of replaying
     * currentUrl.
     */
    private boolean errorPending = false;
    /**
     * Set when a resume arrives while the video buffers before preparation; the buffering-end info
     * event then calls play2, unless the user paused in the meantime.
     */
    private boolean resumeAfterBuffer = false;
    private boolean resumeFlag = false;
    private boolean liveMode = false;
    private boolean closeBtnShown = false;
    private int layoutMode = VIDEO_LAYOUT_SCALE;
    /**
     * Passed unchanged to setVideoLayout together with the mode.
     */
    private float layoutScale = 0.0f;
    private boolean countDownEnabled;
    private PreAdSdk preAdSdk;
    private PauseAdSdk pauseAdSdk;
    private String adCookie;
    private String adToken;
    private List<String> pendingPreAdUrls;
    private List<String> pendingAdUrls;
    private List<String> adTrackUrls;
    private String adTag;
    private View adView;
    RelativeLayout adLayout;
    private boolean preAdClicked = false;
    /**
     * Startup buffering timer: playUrl starts it, and the first onPrepared adds the elapsed time
     * to totalBufferTime.
     */
    private boolean bufferTiming = false;
    private long bufferStartTime = 0;
    private long totalBufferTime = 0;
    /**
     * Rebuffer statistics: the count and total length of buffering start/end pairs outside seeks,
     * cleared after each end or error report.
     */
    private int bufferCount = 0;
    private long totalBufferDuration = 0;
    private boolean inBuffering = false;
    private long bufferStartMark = 0;
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * duration comes from the first onPrepared. startPosition is the offset for the next load and
     * is set back to 0 once the prepare has been reported.
     */
    private long duration = 0;
    private long startPosition = 0;
    private boolean pendingAdClose = false;
    /**
     * videorateList holds the rates from the last URL response, and mediaList holds the proxy
     * items at the same indexes; videorateIndex selects from both.
     */
    private ArrayList<VideorateEntry> videorateList = null;
    private ArrayList<MediaItem> mediaList = null;
    /**
     * Live channel id and, for live playback, the begin and end values passed to
     * requestLivePlaybackUrl.
     */
    String liveTid = "";
    String liveParam2 = "";
    String liveParam3 = "";
    boolean livePlayback = false;
    /**
     * VOD identifiers of the current session; they are also used in the proxy cache key and in the
     * VIP record key.
     */
    String vid = "";
    String fdn = "";
    /**
     * vipVid holds the extra id from startPlayWithExtra; the next flag is true only for one
     * channel value together with a non-blank vipVid.
     */
    String vipVid = "";
    boolean baiduChannel = false;
    /**
     * Seek statistics are reported at play end or error, then cleared; seekLog is a comma-joined
     * list of epoch-seconds:offset pairs.
     */
    int seekCount = 0;
    String seekLog = "";
    /**
     * Last error code from a URL request, reported by reportAdError and getVideoUrlFailed.
     */
    private Integer errorCode = 0;
    private String currentUrl;
    private MediaItem currentMedia;
    /**
     * Responses from the last trace, written on the AsyncTask worker thread and later read for the
     * short-body check and for error reports.
     */
    List<HttpResponse> cdnTracks = null;
    private Map<String, String> extraHeaders = null;
    /**
     * Index into videorateList; clamped to the last entry when a response has fewer rates.
     */
    private int videorateIndex = 0;
    /**
     * Guards checkTrackAndPlay so that only one trace runs at a time; a call made while one runs
     * is dropped.
     */
    private boolean tracking = false;
    private Boolean preAdPlaying = false;
    private int unusedCounter = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private boolean resized = false;
    private boolean adReady = true;
    /**
     * Static, so the VIP state of one instance affects pause ad handling in all of them;
     * startPlayWithExtra sets it for each start.
     */
    private static boolean vipPlayback = false;
    private Activity activity;
    /**
     * Application context; release() sets it to null, and that is why most public methods and the
     * handler test it first.
     */
    private Context appContext;
    /**
     * Handles every sequencing message; reset() empties its queue.
     */
    private final Handler handler = new ShellHandler(this);

    /**
     * Attached to each proxy MediaItem created or found here; all of its callbacks are empty.
     */
    MediaListener mListener = new MediaListener() {
        @Override
        public void onProgress(MediaItem item, float progress, long loaded, long total) {
        }

        @Override
        public void onFinished(MediaItem item, long size) {
        }

        @Override
        public void onError(MediaItem item, MediaError error, String message) {
        }

        @Override
        public void onMessage(MediaItem item, String message) {
        }
    };

    /**
     * The first onPrepared after a load records the size and duration, starts playback unless the
     * player is paused, starts the stall check and reports; later calls only forward onPaused.
     * While the pre ad is preparing or showing, the video is prepared but held paused for
     * onPreAdEnd.
     */
    private IVideoViewOnPreparedListener preparedListener = new IVideoViewOnPreparedListener() {
        @Override
        public void onPrepared(long mediaDuration, int width, int height) {
            Log.e(TAG, String.format("demotvlog onPrepared, mAdState:%d", Integer.valueOf(adState)));
            // Ends the startup buffering timer that playUrl started.
            if (bufferTiming) {
                bufferTiming = false;
                totalBufferTime = totalBufferTime + (System.currentTimeMillis() - bufferStartTime);
            }
            if (adState != AD_PreState_Preparing && adState != AD_PreState_Showing) {
                if (!prepared) {
                    prepared = true;
                    duration = mediaDuration;
                    videoWidth = width;
                    videoHeight = height;
                    Log.e(TAG, "isPaused : " + paused);
                    if (!paused) {
                        videoView.start();
                        lastProgressTime = System.currentTimeMillis();
                        // First stall check after 1 s; the handler then repeats it every 3 s.
                        handler.sendEmptyMessageDelayed(CHECK_BUFFER_TIMEOUT, 1000L);
                    }
                    PlayTracker.onPrepared(duration, startPosition);
                    ProgressReporter.onPrepared(duration / 1000L);
                    if (liveMode) {
                        LiveReporter.onPrepared(appContext);
                    } else {
                        VodReporter.onPrepared(duration, startPosition, appContext);
                    }
                    // The first prepare of a load schedules a resize after 300 ms; SetVideorate
                    // sets resized beforehand, so a rate switch skips this.
                    if (!resized) {
                        handler.sendEmptyMessageDelayed(DO_RESIZE, 300L);
                        System.out.println("resize 4");
                        resized = true;
                        resizeDone = true;
                    }
                    Log.e(TAG, String.format("mPlayerEventListner.onPrepared(%d,%d,%d), startPosition=%d",
                            Long.valueOf(duration), Integer.valueOf(videoWidth),
                            Integer.valueOf(videoHeight), Long.valueOf(startPosition)));
                    if (playerListener != null) {
                        playerListener.onPrepared(duration, videoWidth, videoHeight);
                    }
                    startPosition = 0L;
                } else if (playerListener != null) {
                    playerListener.onPaused();
                }
                // A successful prepare cancels the VOD re-request that RestartPlay would otherwise
                // make.
                errorPending = false;
            } else if (!prepared) {
                // prepared while the pre ad is running: hold the video paused
                prepared = true;
                // Keeps any duration that is already known.
                if (duration == 0L) {
                    duration = mediaDuration;
                }
                if (playerListener != null) {
                    playerListener.onPrepared(duration, videoWidth, videoHeight);
                }
                // Held paused here; onPreAdEnd resumes it through onPreparedInternal while paused
                // is still set.
                videoView.pause();
                paused = true;
            }
        }
    };

    private IVideoViewOnErrorListener errorListener = new IVideoViewOnErrorListener() {
        @Override
        public void onError(int what, int extra) {
            Log.e(TAG, String.format("onError(%d, %d)", Integer.valueOf(what), Integer.valueOf(extra)));
            // An error while the pre ad is preparing does not reach the host: REMOVE_AD_PLAY marks
            // the ad Skipped, and STAR_PLAY requests the URL again.
            if (adState == AD_PreState_Preparing) {
                handler.sendEmptyMessage(REMOVE_AD_PLAY);
                handler.sendEmptyMessage(STAR_PLAY);
            } else {
                onPlayerError(what, extra);
            }
        }
    };

    private IVideoViewOnInfoListener infoListener = new IVideoViewOnInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            System.out.println("ttttttt: mAdState : " + adState);
            // Buffering info is handled only after the pre ad phase; 701 and 702 are the
            // platform's codes for buffering start and end.
            if (adState == AD_PreState_Finished || adState == AD_PreState_Skipped) {
                switch (what) {
                    // buffering start
                    case 701:
                        if (!buffering) {
                            buffering = true;
                            // Buffering caused by a seek sets the flag but is not counted in the
                            // rebuffer statistics.
                            if (!seeking) {
                                ++bufferCount;
                                inBuffering = true;
                                bufferStartMark = System.currentTimeMillis();
                            }
                            if (playerListener != null && adState != AD_PreState_Showing) {
                                System.out.println("mAdState : " + adState);
                                playerListener.onBufferStart();
                            }
                        }
                        break;
                    // buffering end
                    case 702:
                        if (buffering) {
                            buffering = false;
                            if (inBuffering) {
                                inBuffering = false;
                                totalBufferDuration = totalBufferDuration
                                        + (System.currentTimeMillis() - bufferStartMark);
                            }
                            // Finishes a resume that resumeInternal put off while the video was
                            // buffering.
                            if (resumeAfterBuffer) {
                                resumeAfterBuffer = false;
                                if (!paused) {
                                    play2();
                                }
                            }
                            if (playerListener != null) {
                                playerListener.onBufferEnd();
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

    private IVideoViewOnSeekCompleteListener seekListener = new IVideoViewOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            seeking = false;
            if (adState == AD_PreState_Showing) {
                videoView.start();
            }
            if (playerListener != null) {
                playerListener.onSeekComplete();
            }
        }
    };

    private IVideoViewOnCompletionListener completionListener = new IVideoViewOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.e(TAG, String.format("onCompletion()"));
            // A completion while the pre ad shows only clears state and the picture. Otherwise the
            // session is stopped, the play end is reported with the statistics gathered so far,
            // and those statistics are set back to zero.
            if (adState == AD_PreState_Showing) {
                resetPlaybackState();
                videoView.clearPicture();
                completed = true;
            } else {
                stopPlaybackInternal();
                resetPlaybackState();
                completed = true;
                if (playerListener != null && !resumeFlag) {
                    playerListener.onCompletion();
                }
                long playTime = PlayTracker.onPlayEnd();
                ProgressReporter.onPlayEnd();
                String stats = buildMediaStats(false);
                VideorateInfo rateInfo = getCurrentVideorate();
                // 400 is the bitrate reported when no videorate entry is selected.
                int bitrate = 400;
                if (rateInfo != null) {
                    bitrate = rateInfo.bitrate;
                }
                if (liveMode) {
                    LiveReporter.onPlayEnd(playTime, bufferCount, totalBufferDuration, totalBufferTime, bitrate,
                            stats, appContext);
                } else {
                    VodReporter.onPlayEnd(playTime, bufferCount, totalBufferDuration, totalBufferTime, bitrate,
                            appContext, seekCount, seekLog, stats);
                }
                seekCount = 0;
                seekLog = "";
                bufferCount = 0;
                totalBufferDuration = 0L;
            }
        }
    };

    /**
     * Turns AccountManager login results into ThirdPartyCallBack results; success marks the user
     * as VIP in beanThirdPart and reports retCode 0. When the callback is null nothing happens,
     * not even the VIP flag.
     */
    private static class LoginCallback implements LoginListener {
        ThirdPartyCallBack callback;

        private LoginCallback(ThirdPartyCallBack callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String token) {
            if (callback != null) {
                beanThirdPart.getInstance().setVip(true);
                ThirdPartyResult result = new ThirdPartyResult();
                result.retCode = 0;
                result.retMsg = "登陆成功";
                callback.Result(result);
            }
        }

        @Override
        public void onFailed(int code, String message) {
            if (callback != null) {
                ThirdPartyResult result = new ThirdPartyResult();
                result.retCode = code;
                result.retMsg = message;
                callback.Result(result);
            }
        }
    }

    /**
     * Logout counterpart: success clears the VIP flag and reports LOGOUT_SUCCESS.
     */
    private static class LogoutCallback implements LogoutListener {
        ThirdPartyCallBack callback;

        public LogoutCallback(ThirdPartyCallBack callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                beanThirdPart.getInstance().setVip(false);
                ThirdPartyResult result = new ThirdPartyResult();
                result.retCode = LOGOUT_SUCCESS;
                result.retMsg = "登出成功";
                callback.Result(result);
            }
        }

        @Override
        public void onFailed(int code, String message) {
            if (callback != null) {
                ThirdPartyResult result = new ThirdPartyResult();
                result.retCode = code;
                result.retMsg = message;
                callback.Result(result);
            }
        }
    }

    /**
     * Two minutes (120,000 ms) without any change in position while playing triggers
     * onPlayerError(-4001, 0).
     */
    private final long bufferTimeoutMs = 2 * 60 * 1000;
    /**
     * lastProgressTime is when the position last changed; lastPosition is that position, and
     * getCurrentPosition returns it before preparation.
     */
    private long lastProgressTime = 0;
    private long lastPosition = 0;

    /**
     * Both constructor paths paint a black background and build the video view from the
     * application context.
     */
    public VideoViewShell(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        initView(context);
    }

    public VideoViewShell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoViewShell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(0xFF000000);
        initView(context);
    }

    /**
     * Works only in the main process; the service build starts ServiceStarter on every call. Until
     * init succeeds, each call loads the native codec library, then runs AccountManager init,
     * device info, PlayTracker and an INIT event on an AsyncTask. The listener hears
     * onInitComplete or onInitFailed.
     */
    public static void InitShellApplicationContext(final Context applicationContext, final InitShellApplicationContextListener listener) {
        Log.e(TAG, String.format("init SDK, com.lanvezo.app.version=%s ", VERSION));
        Log.e(TAG, "VersionType : " + VersionType.current);
        if (!isMainProcess(applicationContext)) {
            return;
        }
        if (VersionType.current == VersionType.service) {
            new ServiceStarter(applicationContext).start();
        }

        if (!sdkInitialized) {
            // ReLinker loads the named native library before any player is created.
            ReLinker.loadLibrary(applicationContext, "blcodec");
            try {
                String pkg = applicationContext.getPackageName();
                PackageManager pm = applicationContext.getPackageManager();
                // A missing meta-data bundle throws inside this try and is only printed; the value
                // read is used only for logging.
                ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
                Bundle bundle = info.metaData;

                boolean isService = bundle.getBoolean("ISSERVICE");
                System.out.println("ISSERVICE=" + isService);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AccountManager.getInstance();
            new AsyncTask() {
                protected Boolean initSdk(Object... parms) {
                    boolean ok = true;
                    if (applicationContext != null) {
                        ok = AccountManager.getInstance().init(applicationContext);
                        if (ok) {
                            // Device info is collected only when an app key is set and the build
                            // is not the mobile type.
                            if (!StringUtils2.isEmpty(ConfigKeys.appKey) && VersionType.current != VersionType.mobile) {
                                DeviceInfoHelper.collect(applicationContext);
                            }

                            PlayTracker.init(applicationContext);
                            PlayTracker.start();
                            HashMap<String, String> mapParams = DeviceParamBuilder.build(applicationContext);
                            AccountManager.getInstance().sendEvent("INIT", mapParams);
                        }
                    }
                    return ok;
                }

                protected void onInitResult(Boolean ok) {
                    if (ok) {
                        // Only success sets the flag, so a failed init can be tried again by
                        // calling once more.
                        sdkInitialized = ok;
                        if (listener != null) {
                            listener.onInitComplete();
                        }
                    } else {
                        if (listener != null) {
                            listener.onInitFailed();
                        }
                    }
                }

                @Override
                protected Object doInBackground(Object[] parms) {
                    return initSdk(parms);
                }

                @Override
                protected void onPostExecute(Object result) {
                    onInitResult((Boolean) result);
                }

                @Override
                protected void onPreExecute() {
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Shows only the result of the async init, not whether any login happened.
     */
    public static boolean IsInitializedComplete() {
        return sdkInitialized;
    }

    /** 登陆
     */
    public static void ThirdPartyLogin(String token, ThirdPartyCallBack callback) {
        // The token goes to AccountManager, and the result arrives later through LoginCallback.
        AccountManager.getInstance().login(token, new LoginCallback(callback));
    }

    // 登出
    public static void ThirdPartyLogout(ThirdPartyCallBack callback) {
        AccountManager.getInstance().logout(new LogoutCallback(callback));
    }

    /**
     * Compares the package name with the name of this process; a null name from getCurProcessName
     * counts as not main.
     */
    private static boolean isMainProcess(Context applicationContext) {
        boolean ok = false;
        String mainName = applicationContext.getApplicationInfo().packageName;
        String procName = getCurProcessName(applicationContext);
        if (mainName.equals(procName)) {
            ok = true;
        } else {
            Log.e(TAG, "process name not match:" + procName);
        }
        return ok;
    }

    /**
     * Looks for this pid among the running app processes and returns null when it is not listed.
     */
    public static String getCurProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == myPid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * The local build uses AccountManager's local id; the others use its regular device id.
     */
    public static String getDeviceID(Context context) {
        return VersionType.current == VersionType.local
                ? AccountManager.getInstance().getLocalDeviceId(context)
                : AccountManager.getInstance().getDeviceId(context);
    }

    public static long getVersionCode() {
        return Integer.parseInt(VERSION.replace(".", ""));
    }

    /**
     * Both pause ad factories set the same source, cache time 3600 and timeout 5, and share
     * pauseAdCallback and adCallback; they differ only in taking an Activity or a Context.
     */
    private PauseAdSdk createPauseAdForActivity(Activity activity, String aid, String token) {
        PauseAdSdk pauseAdSdk = new PauseAdSdk(activity, aid, token);
        pauseAdSdk.setSource("demotv");
        pauseAdSdk.setCacheTime(60 * 60);
        pauseAdSdk.setTimeout(5);
        pauseAdSdk.setAdListener(pauseAdCallback);
        pauseAdSdk.setAdCallback(adCallback);
        return pauseAdSdk;
    }

    private PauseAdSdk createPauseAdForContext(Context context, String aid, String token) {
        PauseAdSdk pauseAdSdk = new PauseAdSdk(context, aid, token);
        pauseAdSdk.setSource("demotv");
        pauseAdSdk.setCacheTime(60 * 60);
        pauseAdSdk.setTimeout(5);
        pauseAdSdk.setAdListener(pauseAdCallback);
        pauseAdSdk.setAdCallback(adCallback);
        return pauseAdSdk;
    }

    /**
     * Ad callback shared by the pause ad SDKs; only a failure prints.
     */
    AdCallback adCallback = new AdCallback() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailed() {
            System.out.println("test");
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdClicked() {
        }
    };

    /**
     * Pause ad listener: show and dismiss update pauseAdState and tell the host, and the view is
     * placed once it is ready.
     */
    PauseAdListener pauseAdCallback = new PauseAdListener() {
        @Override
        public void onAdShow() {
            pauseAdState = AD_PauState_Showing;
            if (playerListener != null) {
                playerListener.onPausingAdShow(true);
            }
            VodReporter.onAdShow("pau");
        }

        @Override
        public void onAdViewReady(View view) {
            // If playback resumed before the ad view arrived, or the pause ad is already Skipped,
            // the ad is dismissed instead of shown.
            if (videoView != null && videoView.isPlaying() ||
                    pauseAdState == AD_PauState_Skipped) {
                if (pauseAdSdk != null) {
                    pauseAdSdk.dismiss();
                }

                return;
            }
            // Removes the previous ad view from whichever parent it was added to.
            if (adView != null) {
                if (adLayout != null) {
                    adLayout.removeView(adView);
                } else {
                    VideoViewShell.this.removeView(adView);
                }
            }
            adView = view;
            // 80% of the container in each dimension, centred: a 1920x1080 container gives
            // 1536x864.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoView.getContainerWidth() * 8 / 10, videoView.getmContainerHeight() * 8 / 10);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            if (adLayout != null) {
                adLayout.addView(adView);
            } else {
                VideoViewShell.this.addView(adView, lp);
            }
            // In the mobile build the ad is resized to the full display width.
            if (VersionType.current == VersionType.mobile) {
                adjustAdLayout();
            }
        }

        @Override
        public void onCloseButtonClick() {
            if (playerListener != null) {
                playerListener.onPausingAdCloseButtonClick();
            }
        }

        @Override
        public void onAdViewClick(View view) {
        }

        @Override
        public void onAdDismiss() {
            pauseAdState = AD_PauState_Finished;
            if (playerListener != null) {
                playerListener.onPausingAdShow(false);
            }
        }

        @Override
        public void onAdClosed() {
            if (playerListener != null) {
                playerListener.onPausingAdCloseButtonClick();
            }
        }

        @Override
        public void onAdClick() {
        }
    };

    /**
     * Builds the one CenterLayout and video view; resetContainer later adds contentLayout back, so
     * the same view survives stops.
     */
    private void setupVideoView() {
        // setup content layout
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout = new CenterLayout(appContext);
        this.addView(contentLayout, lp);

        // The local build uses LocalVideoView and the others XBFXVideoView; all five listeners are
        // attached before any URL is set.
        if (VersionType.current == VersionType.local) {
            videoView = new LocalVideoView(appContext);
        } else {
            videoView = new XBFXVideoView(appContext);
        }
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnSeekCompleteListener(seekListener);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        contentLayout.addView(videoView.getView(), lp2);
    }

    /**
     * Removes every child, including ad views added straight to the shell, and adds back only the
     * content layout.
     */
    private void resetContainer() {
        System.out.println("dbg resetContainer");
        removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentLayout, lp);
        System.out.println("dbg over");
    }

    /**
     * Uses the cached AdConfig.adIds when present, otherwise fetches them first; both paths reach
     * loadPreAd through GET_PRAD_LIST.
     */
    private void startPreAdLoad() {
        adState = AD_PreState_Preparing;
        if (AdConfig.adIds != null && AdConfig.adIds.size() > 0) {
            handler.sendEmptyMessage(GET_PRAD_LIST);
        } else {
            loadAdIds();
        }
    }

    /**
     * Creates a pre ad SDK for the PRE_AD id and starts loading it. With no ids the ad counts as
     * failed, which ends the ad phase through SKIP_PREAD.
     */
    private void loadPreAd() {
        if (AdConfig.adIds != null && AdConfig.adIds.size() > 0) {
            String token = ChannelInfo2.getToken();
            // The contextOnly build has no Activity, because initActivity ignores it there.
            if (VersionType.current == VersionType.contextOnly) {
                preAdSdk = createPreAdForContext(appContext, AdConfig.adIds.get(AdKeys.PRE_AD), token);
            } else {
                preAdSdk = createPreAdForActivity(activity, AdConfig.adIds.get(AdKeys.PRE_AD), token);
            }
            preAdSdk.load();
        } else {
            preAdListener.onFailedToPlayVideoAd();
        }
    }

    /**
     * Fetches the ad id list on a worker thread, using the channel token; a missing token or a
     * non-200 response ends the ad phase. On success the parsed ids are cached in AdConfig.adIds
     * for later sessions, and loadPreAd runs.
     */
    private void loadAdIds() {
        new AsyncTask() {
            protected String requestAdIds(String... params) {
                String result = null;
                String token = ChannelInfo2.getToken();
                if (token != null && token.length() > 0) {
                    HttpResponse response = HttpUtil.request("https://playersdk.example/advertising/id_list?token="
                            + token + "&multi_adv=1", null, null, null, false, null);
                    if (response.code == 200) {
                        result = response.body;
                    }
                }
                return result;
            }

            protected void onAdIds(String result) {
                if (result != null) {
                    AdConfig.adIds = parseAdIds(result);
                    VideoViewShell.this.handler.sendEmptyMessage(GET_PRAD_LIST);
                } else {
                    preAdListener.onFailedToPlayVideoAd();
                }
            }

            @Override
            protected Object doInBackground(Object[] params) {
                return requestAdIds((String[]) params);
            }

            @Override
            protected void onPostExecute(Object result) {
                onAdIds((String) result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Expects data to hold PRE_AD and PAUSE_AD objects, each with an aid. A parse failure returns
     * the ids gathered so far; if either object is missing the map is empty, and loadPreAd then
     * treats the ad as failed.
     */
    private Map<String, String> parseAdIds(String json) {
        Map<String, String> ids = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            JSONObject preAd = data.getJSONObject(AdKeys.PRE_AD);
            JSONObject pauseAd = data.getJSONObject(AdKeys.PAUSE_AD);
            ids.put(AdKeys.PRE_AD, preAd.getString("aid"));
            ids.put(AdKeys.PAUSE_AD, pauseAd.getString("aid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Clears per-load player state but not the session identity, statistics or stopped; used after
     * completion, errors, rate switches and stop.
     */
    private void resetPlaybackState() {
        prepared = false;
        paused = false;
        idle = true;
        buffering = false;
        seeking = false;
        resumeAfterBuffer = false;
        resized = false;
        videoWidth = 0;
        videoHeight = 0;
        duration = 0;
    }

    /**
     * Stops the stall check before stopping the view.
     */
    private void stopPlaybackInternal() {
        handler.removeMessages(CHECK_BUFFER_TIMEOUT);
        videoView.stopPlayback();
    }

    /**
     * Pauses the view only once a URL is loaded; paused is set either way, so a pending load stays
     * held.
     */
    private void pauseInternal() {
        if (!idle) {
            videoView.pause();
        }
        paused = true;
        handler.removeMessages(CHECK_BUFFER_TIMEOUT);
    }

    /**
     * With a loaded URL it resumes, or, if the video is still buffering before preparation, leaves
     * the resume to the buffering-end event. With nothing loaded but a pending currentUrl, it
     * loads that URL again. The stall check is restarted in every case.
     */
    private void resumeInternal() {
        if (!idle) {
            paused = false;
            if (buffering && !prepared) {
                // continue buffering
                resumeAfterBuffer = true;
            } else {
                videoView.start();
            }
        } else if (!StringUtils2.isEmpty(currentUrl)) {
            // just resume pending url
            if (AppConfig2.proxyEnabled && currentMedia != null) {
                // With the proxy on, playback goes through the media item's local URL.
                playUrl(currentMedia.getLocalUrl(), resumeFlag);
            } else {
                playUrl(currentUrl, resumeFlag);
            }
        }
        lastProgressTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(CHECK_BUFFER_TIMEOUT, 1000);
    }

    /**
     * Ignored until a URL is loaded; seekTo has already stored the offset in startPosition for
     * that case.
     */
    private void seekInternal(long position) {
        if (!idle) {
            videoView.seekTo(position);
            seeking = true;
        }
    }

    private void initView(Context context) {
        appContext = context.getApplicationContext();
        this.setBackgroundColor(0xFF000000);
        setupVideoView();
    }

    /**
     * Stores the Activity used for ad SDKs and top-activity checks; the contextOnly build ignores
     * it.
     */
    public void initActivity(Activity activity) {
        if (VersionType.current != VersionType.contextOnly) {
            this.activity = activity;
        }
    }

    /**
     * Both pre ad factories set the same cache time, timeout and source, and wire up preAdListener
     * and preAdCallback.
     */
    private PreAdSdk createPreAdForActivity(Activity activity, String aid, String token) {
        PreAdSdk preAdSdk = new PreAdSdk(activity, aid, token);
        preAdSdk.setCacheTime(60 * 60);
        preAdSdk.setTimeout(5);
        preAdSdk.setSource("demotv");
        preAdSdk.setAdListener(preAdListener);
        preAdSdk.setAdCallback(preAdCallback);
        return preAdSdk;
    }

    private PreAdSdk createPreAdForContext(Context context, String aid, String token) {
        PreAdSdk preAdSdk = new PreAdSdk(context, aid, token);
        preAdSdk.setCacheTime(60 * 60);
        preAdSdk.setTimeout(5);
        preAdSdk.setSource("demotv");
        preAdSdk.setAdListener(preAdListener);
        preAdSdk.setAdCallback(preAdCallback);
        return preAdSdk;
    }

    /**
     * A failure or a close of the pre ad ends the ad phase.
     */
    AdCallback preAdCallback = new AdCallback() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailed() {
            handler.sendEmptyMessage(SKIP_PREAD);
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdClosed() {
            handler.sendEmptyMessage(SKIP_PREAD);
        }

        @Override
        public void onAdClicked() {
        }
    };

    /**
     * Pre ad listener that drives adState and the host callbacks during the ad.
     */
    PreAdListener preAdListener = new PreAdListener() {

        @Override
        public void onAdStart() {
            if (VersionType.current == VersionType.mobile) {
                adjustAdLayout();
            }
            // onBufferEnd clears the buffering indicator that startPlayWithExtra raised with
            // onBufferStart.
            adState = AD_PreState_Showing;
            if (playerListener != null) {
                playerListener.onAdBegin();
            }
            preAdPlaying = true;
            if (playerListener != null) {
                playerListener.onBufferEnd();
            }
            adReady = true;
            if (!liveMode) {
                VodReporter.onAdShow("pre");
            }
        }

        @Override
        public void onFailedToPlayVideoAd() {
            System.out.println("onFailedToPlayVideoAd");
            handler.sendEmptyMessage(SKIP_PREAD);
        }

        @Override
        public void onFinishVideo() {
            System.out.println("onFinishVideo");
            handler.sendEmptyMessage(SKIP_PREAD);
        }

        @Override
        public void onAdClick() {
            preAdClicked = true;
            if (playerListener != null) {
                playerListener.onPreAdClick();
            }
        }

        @Override
        public void onCloseButtonShow() {
            if (VersionType.current == VersionType.mobile || VersionType.current == VersionType.service) {
                if (playerListener != null) {
                    playerListener.onCloseBtnShow();
                }
                // Only the mobile and service builds record the close button, and stopPreVideo
                // requires it.
                closeBtnShown = true;
            }
        }

        @Override
        public void onAdViewFailed(View adView) {
            handler.sendEmptyMessage(SKIP_PREAD);
        }

        @Override
        public void onCountDown(int interval) {
            if (playerListener != null) {
                playerListener.onAdCountDown(interval);
            }
        }

        // The ad view goes into the host's adLayout when one is set, otherwise straight into the
        // shell at the size of the video container.
        @Override
        public void onAdViewReady(View view) {
            adState = AD_PreState_Showing;
            adView = view;
            if (adLayout != null) {
                adLayout.addView(adView);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(videoView.getContainerWidth(), videoView.getmContainerHeight());
                VideoViewShell.this.addView(adView, layoutParams);
            }
        }
    };

    /**
     * Builds the log tags given to AdMediaCache.start: the mode (live, live_playback or vod), the
     * ids that are not empty, and the bitrate when a rate is selected.
     */
    private Map<String, String> getTsLogInfo() {
        Map<String, String> logInfo = new HashMap<String, String>();
        if (liveMode) {
            if (livePlayback) {
                logInfo.put("mode", "live_playback");
            } else {
                logInfo.put("mode", "live");
            }
            if (liveTid != null && liveTid.length() > 0) {
                logInfo.put("tid", liveTid);
            }
        } else {
            logInfo.put("mode", "vod");
            if (vid != null && vid.length() > 0) {
                logInfo.put("vid", vid);
            }
            if (fdn != null && fdn.length() > 0) {
                logInfo.put("fdn", fdn);
            }
        }
        VideorateInfo rateInfo = getCurrentVideorate();
        if (rateInfo != null) {
            logInfo.put("bitrate", String.valueOf(rateInfo.bitrate));
        }
        return logInfo;
    }

    /**
     * Sizes the current ad view at 4:3 across the full display width, centred: a width of 1080
     * gives a height of 810, which the pre ad SDK is told.
     */
    private void adjustAdLayout() {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adView.getLayoutParams();

        if (preAdSdk != null && adView != null) {
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp2.width = width;
            lp2.height = width * 3 / 4;
            adView.setLayoutParams(lp);
            preAdSdk.resize(width, lp2.height);
        }
    }

    /**
     * Reads the framework's ActivityThread through reflection; its activity records sit in a
     * HashMap before API 19 and in an ArrayMap from 19 on. Returns the first record whose paused
     * field is false, or null when none is found or any reflective step throws.
     */
    private Activity getTopActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = Build.VERSION.SDK_INT < 19 ? (HashMap) activitiesField.get(thread)
                    : (ArrayMap) activitiesField.get(thread);
            for (Object record : activities.values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes a click to the pre ad only while it is showing.
     */
    public void clickMediaAd() {
        if (appContext == null) {
            return;
        }
        Log.e(TAG, "clickMediaAd");
        if (adState == AD_PreState_Showing) {
            if (preAdSdk != null) {
                preAdSdk.click();
            }
        }
    }

    /**
     * Resumes the pre ad; pausePreAd below is its opposite, and preAdPlaying tracks which was
     * asked for last.
     */
    public void startPreAd() {
        if (appContext == null || preAdSdk == null) {
            return;
        }
        preAdSdk.resume();
        preAdPlaying = true;
    }

    public void pausePreAd() {
        if (appContext == null || preAdSdk == null) {
            return;
        }
        preAdSdk.pause();
        preAdPlaying = false;
    }

    public boolean isPreAdPlaying() {
        return preAdPlaying;
    }

    /**
     * Lets the user close the pre ad once its close button has appeared: the SDK is destroyed and
     * the ad phase ends through SKIP_PREAD.
     */
    public void stopPreVideo() {
        if (VersionType.current == VersionType.mobile || VersionType.current == VersionType.service) {
            if (handler != null && preAdSdk != null && closeBtnShown) {
                closeBtnShown = false;
                preAdSdk.destroy();
                preAdSdk = null;
                // skip pre ad
                handler.sendEmptyMessage(SKIP_PREAD);
            }
        }
    }

    /**
     * Handles REMOVE_AD_PLAY: tells the host the ad was cancelled and marks it Skipped, which
     * turns on buffering and seek handling.
     */
    private void onAdCancelled() {
        if (playerListener != null) {
            playerListener.onAdCancel();
        }
        adState = AD_PreState_Skipped;
        System.out.println("");
    }

    /**
     * Entry point once a URL is known: records it for tracking, then either starts the proxy media
     * item and queues its load, or traces the URL first.
     */
    private void playVideoUrl(String url) {
        currentUrl = url;
        PlayTracker.setPlayUrl(currentUrl);
        if (liveMode) {
            ProgressReporter.setVideoId(liveTid);
        } else {
            ProgressReporter.setVideoId(vid);
        }
        if (AppConfig2.proxyEnabled && currentMedia != null) {
            currentMedia.start();
            AdMediaCache.start(appContext, currentMedia, getTsLogInfo(), sessionId);
            queueLoad(currentUrl, startPosition);
        } else {
            checkTrackAndPlay(currentUrl, startPosition);
        }
    }

    /**
     * Traces the URL on a worker thread and keeps the URL of the first 200 response; for a master
     * HLS playlist it switches to the stream with the lowest bandwidth. Back on the main thread
     * the load starts unless the session was reset, the player is paused, or a 200 body is 8
     * characters or shorter, which is reported as a track failure.
     */
    private void checkTrackAndPlay(final String url, final long offset) {
        if (!tracking) {
            tracking = true;
            VideorateInfo rateInfo = getCurrentVideorate();
            if (rateInfo != null) {
                VodReporter.onPlayUrl(url, rateInfo.bitrate);
            }
            new AsyncTask() {
                protected Boolean trackUrl(Object... params) {
                    boolean found = false;
                    // The extra headers are sent with the trace, as they are with playback.
                    List list = HttpUtil.trace(url, VideoViewShell.this.extraHeaders);
                    if (list == null) {
                        System.out.println("track  : null");
                    } else {
                        System.out.println("track  : " + list.size());
                    }
                    for (int i = 0; list != null && i < list.size(); i++) {
                        HttpResponse response = (HttpResponse) list.get(i);
                        System.out.println("track  : [" + i + "]  [" + response.code + "]");
                        // Non-200 responses are skipped here but kept in cdnTracks for error
                        // reports.
                        if (response.code != 200) {
                            continue;
                        }
                        VideoViewShell.this.currentUrl = response.url;
                        M3u8Parser.Playlist playlist = M3u8Parser.parse(new ByteArrayInputStream(response.body.getBytes()), response.url);
                        if (playlist.type == M3u8Parser.PlaylistType.M3U8_TYPE_PRIME && playlist.streams.size() > 0) {
                            // master playlist: start with the lowest bandwidth stream
                            int minBandwidth = 10000000;
                            int minIndex = 0;
                            // Example: bandwidths of 800000, 400000 and 1200000 pick index 1; if
                            // every stream is at 10000000 or more, index 0 is kept.
                            for (int j = 0; j < playlist.streams.size(); j++) {
                                int bandwidth = playlist.streams.get(j).bandwidth;
                                if (bandwidth < minBandwidth) {
                                    minIndex = j;
                                    minBandwidth = bandwidth;
                                }
                            }
                            VideoViewShell.this.currentUrl = playlist.streams.get(minIndex).url;
                        }
                        found = true;
                        break;
                    }
                    // Stored whether or not a usable response was found.
                    VideoViewShell.this.cdnTracks = list;
                    return found;
                }

                protected void onTrackResult(Boolean found) {
                    VideoViewShell.this.tracking = false;
                    try {
                        // reset() sets adState to None, so a result that arrives after it is
                        // dropped.
                        if (VideoViewShell.this.adState == AD_PreState_None) {
                            Log.e(TAG, "already reset");
                        } else {
                            if (found) {
                                boolean emptyBody = false;
                                for (int i = 0; i < VideoViewShell.this.cdnTracks.size(); i++) {
                                    if (VideoViewShell.this.cdnTracks.get(i).code == 200
                                            && VideoViewShell.this.cdnTracks.get(i).body.length() <= 8) {
                                        emptyBody = true;
                                        reportTrackFailed(true);
                                        break;
                                    }
                                }
                                // A paused player leaves the URL in currentUrl without loading it;
                                // resumeInternal loads it later.
                                if (!emptyBody && !VideoViewShell.this.paused) {
                                    startLoad(VideoViewShell.this.currentUrl, offset);
                                }
                                return;
                            }
                            reportTrackFailed(false);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                protected Object doInBackground(Object[] params) {
                    return trackUrl(params);
                }

                @Override
                protected void onPostExecute(Object result) {
                    onTrackResult((Boolean) result);
                }

                @Override
                protected void onPreExecute() {
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Clears currentUrl, so neither RestartPlay nor resumeInternal replays the failed URL. It then
     * reports every traced URL and code with zero play statistics, and tells the host
     * ERROR_SDK_CALL_FAILED.
     */
    private void reportTrackFailed(boolean found) {
        String url = currentUrl;
        currentUrl = "";
        List<String> urls = new ArrayList<String>();
        List<String> codes = new ArrayList<String>();
        if (cdnTracks != null) {
            for (int i = 0; i < cdnTracks.size(); i++) {
                urls.add(cdnTracks.get(i).url);
                codes.add("" + cdnTracks.get(i).code);
                Log.e(TAG, String.format("cdn_tracking[%d]%d:%s", Integer.valueOf(i),
                        Integer.valueOf(cdnTracks.get(i).code), cdnTracks.get(i).url));
            }
        }
        VideorateInfo rateInfo = getCurrentVideorate();
        int bitrate = 400;
        if (rateInfo != null) {
            bitrate = rateInfo.bitrate;
        }
        if (liveMode) {
            LiveReporter.onPlayError(appContext, url, found, 0L, 0, 0L, 0L, bitrate, 0, 0, urls, codes, null);
        } else {
            VodReporter.onPlayError(appContext, url, found, 0L, 0, 0L, 0L, bitrate, 0, 0, urls, codes, 0, null, null);
        }
        if (playerListener != null) {
            Log.e(TAG, "onError show 1");
            playerListener.onError(ERROR_SDK_CALL_FAILED, 0, "");
        }
    }

    /**
     * Stops and resets the player and marks errorPending for RestartPlay. It then reports the
     * error with the traced URLs and play statistics, clears the statistics, and tells the host
     * ERROR_VIDEO_PLAY_FAILED with the player's what code.
     */
    private void onPlayerError(int what, int extra) {
        stopPlaybackInternal();
        resetPlaybackState();
        errorPending = true;
        List<String> urls = new ArrayList<String>();
        List<String> codes = new ArrayList<String>();
        if (cdnTracks != null) {
            for (int i = 0; i < cdnTracks.size(); i++) {
                urls.add(cdnTracks.get(i).url);
                codes.add("" + cdnTracks.get(i).code);
                Log.e(TAG, String.format("cdn_tracking[%d]%d:%s", Integer.valueOf(i),
                        Integer.valueOf(cdnTracks.get(i).code), cdnTracks.get(i).url));
            }
        }
        long playTime = PlayTracker.onPlayError();
        String stats = buildMediaStats(true);
        VideorateInfo rateInfo = getCurrentVideorate();
        int bitrate = 400;
        if (rateInfo != null) {
            bitrate = rateInfo.bitrate;
        }
        // Exceptions from the reporters are swallowed so the host still hears the error; in that
        // case the statistics are not cleared.
        try {
            if (liveMode) {
                LiveReporter.onPlayError(appContext, currentUrl, false, playTime, bufferCount, totalBufferDuration,
                        totalBufferTime, bitrate, what, extra, urls, codes, stats);
            } else {
                VodReporter.onPlayError(appContext, currentUrl, false, playTime, bufferCount, totalBufferDuration,
                        totalBufferTime, bitrate, what, extra, urls, codes, seekCount, seekLog, stats);
            }
            seekCount = 0;
            seekLog = "";
            bufferCount = 0;
            totalBufferDuration = 0L;
        } catch (Exception e) {
        }
        if (playerListener != null) {
            Log.e(TAG, "onError show 4");
            playerListener.onError(ERROR_VIDEO_PLAY_FAILED, what, "");
        }
    }

    /**
     * Turns the proxy media item's stats into JSON, URL-encoding each value and then the whole
     * JSON string; header entries are left out unless withHeaders is true. Returns an empty string
     * without the proxy or on any exception.
     */
    private String buildMediaStats(boolean withHeaders) {
        String stats = "";
        try {
            if (AppConfig2.proxyEnabled && currentMedia != null) {
                Map<String, String> info = currentMedia.getStats();
                JSONObject object = new JSONObject();
                for (String key : info.keySet()) {
                    String value = URLEncoder.encode(info.get(key).toString(), "UTF-8");
                    if (!withHeaders && (key.equals("headers") || key.equals("final_headers"))) {
                        continue;
                    }
                    object.put(key, value);
                }
                stats = URLEncoder.encode(object.toString(), "UTF-8");
            } else {
                stats = "";
            }
        } catch (Exception e) {
        }
        return stats;
    }

    public static String getChannel() {
        return ChannelInfo2.getChannel();
    }

    /**
     * True while a pre ad is preparing or showing, or while a pause ad is showing.
     */
    public boolean IsShowAd() {
        if (appContext == null) {
            return false;
        }
        return adState == AD_PreState_Preparing || adState == AD_PreState_Showing || pauseAdState == AD_PauState_Showing;
    }

    public int GetAdState() {
        return adState;
    }

    public void SetAdCountDownCallbackEnable(boolean enable) {
        countDownEnabled = enable;
    }

    public boolean IsStop() {
        return stopped;
    }

    public boolean IsComplete() {
        return completed;
    }

    public boolean IsPaused() {
        return paused;
    }

    /**
     * False after release, before a URL is loaded and after stop; otherwise it asks the view.
     */
    public boolean IsPlaying() {
        if (appContext == null || idle || stopped) {
            return false;
        }
        return videoView.isPlaying();
    }

    public boolean IsPrepared() {
        return prepared;
    }

    /**
     * Empty until the first prepare and null after release; each entry copies the index, bitrate
     * and name from videorateList.
     */
    public List<VideorateInfo> getAvailableVideorates() {
        if (appContext == null) {
            return null;
        }
        List<VideorateInfo> rates = new ArrayList<VideorateInfo>();
        if (videorateList != null && prepared) {
            for (int i = 0; i < videorateList.size(); i++) {
                VideorateInfo info = new VideorateInfo();
                info.index = i;
                info.bitrate = videorateList.get(i).bitrate;
                info.name = videorateList.get(i).name;
                rates.add(info);
            }
        }
        return rates;
    }

    /**
     * Stall check run on CHECK_BUFFER_TIMEOUT, only after the pre ad phase and while the view
     * plays; it also feeds PlayTracker and ProgressReporter.
     */
    private void checkBufferTimeout() {
        if ((adState == AD_PreState_Skipped || adState == AD_PreState_Finished) && prepared && videoView.isPlaying()) {
            long newPosition = videoView.getCurrentPosition();
            PlayTracker.onPosition(newPosition);
            ProgressReporter.onTick();
            long now = System.currentTimeMillis();
            // Any new position above zero counts as progress; a position that has not changed for
            // longer than bufferTimeoutMs ends in onPlayerError.
            if (newPosition > 0 && lastPosition != newPosition) {
                lastPosition = newPosition;
                lastProgressTime = now;
            }

            // no progress for too long while playing
            if (now - lastProgressTime > bufferTimeoutMs) {
                Log.e(TAG, "buffering timeout: " + (now - lastProgressTime) + " ms");
                onPlayerError(-4001, 0);
            }
        }
    }

    /**
     * Plays a URL supplied by the caller directly, with no ad, no URL request and no trace.
     * REMOVE_AD_PLAY is queued before the RES_LOAD from startLoad, so the ad is Skipped before the
     * load runs.
     */
    public void StartPlay(String url, Map<String, String> headers) {
        if (appContext == null) {
            return;
        }

        this.extraHeaders = headers;
        stopped = false;

        handler.sendEmptyMessage(REMOVE_AD_PLAY);

        startLoad(url, 0);
    }

    /**
     * Starts a live channel: resets any running session, starts a new session id and report, then
     * cancels the pre ad and requests the live URL, in queue order.
     */
    public void StartPlayLive(String tid) {
        if (appContext == null) {
            return;
        }
        Log.e(TAG, String.format("StartPlayLive(%s)", tid));

        if (!sdkInitialized) {
            if (playerListener != null) {
                playerListener.onError(ERROR_NOT_INITIALIZED, 0, "Not Initialized");
            }
            return;
        }

        if (!stopped) {
            reset();
        }
        stopped = false;
        // A new UUID for each session links the reporter and media cache logs.
        sessionId = UUID.randomUUID().toString();
        this.liveTid = tid;
        this.liveMode = true;
        this.livePlayback = false;
        this.resized = false;

        LiveReporter.onStart(this.liveTid, sessionId);

        handler.sendEmptyMessage(REMOVE_AD_PLAY);
        handler.sendEmptyMessage(STAR_PLAY);
    }

    /**
     * Same as the live start, but begin and end select the live playback URL request.
     */
    public void StartPlayLive(String tid, String begin, String end) {
        if (appContext == null) {
            return;
        }
        Log.e(TAG, String.format("StartPlayLive(%s,%s,%s)", tid, begin, end));

        if (!sdkInitialized) {
            if (playerListener != null) {
                playerListener.onError(ERROR_NOT_INITIALIZED, 0, "Not Initialized");
            }
            return;
        }

        if (!stopped) {
            reset();
        }
        stopped = false;
        sessionId = UUID.randomUUID().toString();
        this.liveTid = tid;
        this.liveParam2 = begin;
        this.liveParam3 = end;
        this.liveMode = true;
        this.livePlayback = true;

        LiveReporter.onStart(this.liveTid, sessionId);

        handler.sendEmptyMessage(REMOVE_AD_PLAY);
        handler.sendEmptyMessage(STAR_PLAY);
    }

    public void StartPlay(String vid, String fdn) {
        startPlayInternal(vid, fdn, 0, false);
    }

    public void StartPlay(String vid, String fdn, long position) {
        startPlayInternal(vid, fdn, position, false);
    }

    /**
     * After an error with a VOD id set, it restarts the whole VOD request at the given position.
     * Otherwise, when nothing is loaded after the ad phase and a URL is pending, it restarts the
     * proxy item if that has stopped and reloads the URL.
     */
    public void RestartPlay(long position) {
        if (appContext == null) {
            return;
        }
        Log.e(TAG, String.format("RestartPlay(%d)", position));
        if (idle && errorPending && vid != null && vid.length() > 0) {
            errorPending = false;
            StartPlay(vid, fdn, position);
        } else if (idle && (adState == AD_PreState_Skipped || adState == AD_PreState_Finished)
                && currentUrl != null && currentUrl.length() > 0) {
            // start resend pending url
            if (AppConfig2.proxyEnabled && currentMedia != null && !currentMedia.isRunning()) {
                currentMedia.start();
                AdMediaCache.start(appContext, currentMedia, getTsLogInfo(), sessionId);
            }
            startLoad(currentUrl, position);
        }
    }

    /**
     * Marks the pause ad Showing before loading, so IsShowAd is true at once; without ids it
     * dismisses right away, which sets Finished and tells the host.
     */
    private void showPauseAd() {
        pauseAdState = AD_PauState_Showing;
        if (AdConfig.adIds != null && AdConfig.adIds.size() > 0) {
            String token = ChannelInfo2.getToken();
            if (VersionType.current == VersionType.contextOnly) {
                pauseAdSdk = createPauseAdForContext(appContext, AdConfig.adIds.get(AdKeys.PAUSE_AD), token);
            } else {
                pauseAdSdk = createPauseAdForActivity(activity, AdConfig.adIds.get(AdKeys.PAUSE_AD), token);
            }
            pauseAdSdk.load();
        } else {
            pauseAdCallback.onAdDismiss();
        }
    }

    /**
     * Pauses the view once any ad phase is over and clears the host's buffering indicator; paused
     * is set in every case, so a pending load stays held. Returns true only if the player was not
     * paused before.
     */
    public boolean pause2() {
        if (appContext == null) {
            return false;
        }
        boolean oldPaused = paused;
        Log.e(TAG, "pause2()");
        if (adState == AD_PreState_Skipped || adState == AD_PreState_Finished || pauseAdState == AD_PauState_Skipped || pauseAdState == AD_PauState_Finished) {
            pauseInternal();
            if (buffering && playerListener != null && adState != AD_PreState_Preparing) {
                playerListener.onBufferEnd();
            }
        }
        paused = true;
        return !oldPaused;
    }

    /**
     * Reports the pause only when pause2 changed the state after the ad phase, and then asks for a
     * pause ad for VOD that is not VIP.
     */
    public void pause() {
        if (appContext == null) {
            return;
        }
        Log.e(TAG, String.format("pause() buffering=%s", String.valueOf(buffering)));
        boolean changed = pause2();
        if (changed
                && (pauseAdState == AD_PauState_Skipped || pauseAdState == AD_PauState_Finished || adState == AD_PreState_Skipped || adState == AD_PreState_Finished)) {
            PlayTracker.onPause();
            ProgressReporter.onPause();
            if (liveMode) {
                LiveReporter.onPause(appContext);
            } else {
                VodReporter.onPause(appContext);
            }
            if (!liveMode && !vipPlayback) {
                handler.sendEmptyMessage(SHOW_AD);
            }
        }
    }

    /**
     * Returns the previous paused flag. When no pause ad is showing, it raises the buffering
     * indicator again if resuming into buffering, then resumes.
     */
    public boolean play2() {
        boolean oldPaused = false;
        if (appContext == null) {
            return oldPaused;
        }
        oldPaused = paused;
        Log.e(TAG, "play2()");
        if (pauseAdState == AD_PauState_Showing) {
            if (!stopped && adState != AD_PreState_Preparing && adState != AD_PreState_Showing && pauseAdState != AD_PauState_Showing) {
                paused = false;
            }
        } else {
            if (paused && buffering && playerListener != null && adState != AD_PreState_Showing) {
                System.out.println("mAdState : " + adState);
                playerListener.onBufferStart();
            }
            resumeInternal();
            if (pendingAdClose) {
                resumePauseAd();
            }
        }
        return oldPaused;
    }

    /**
     * Ignored while the pre ad is preparing or showing. Destroys a pause ad that is showing,
     * forces the ad states to Skipped and Finished so play2 takes its resume path, and reports a
     * resume when play2 says the player had been paused.
     */
    public void play() {
        if (appContext == null) {
            return;
        }
        if (adState == AD_PreState_Preparing || adState == AD_PreState_Showing) {
            return;
        }
        if (appContext == null) {
            return;
        }
        if (pauseAdState == AD_PauState_Showing && pauseAdSdk != null) {
            pauseAdSdk.destroy();
            pauseAdSdk.dismiss();
            pauseAdSdk = null;
        }
        adState = AD_PreState_Skipped;
        pauseAdState = AD_PauState_Finished;
        Log.e(TAG, "play()");
        boolean changed = play2();
        if (changed && (adState == AD_PreState_Skipped || adState == AD_PreState_Finished)) {
            PlayTracker.onResume();
            ProgressReporter.onResume();
            if (liveMode) {
                LiveReporter.onResume(appContext);
            } else {
                VodReporter.onResume(appContext);
            }
        }
    }

    /**
     * Dismisses the pause ad, tells the host, sends any pending ad report URLs and clears adTag.
     */
    private void resumePauseAd() {
        pendingAdClose = false;
        if (pauseAdSdk != null) {
            pauseAdSdk.dismiss();
        }
        if (playerListener != null) {
            playerListener.onPausingAdShow(false);
        }
        // ad report
        if (pendingAdUrls != null && pendingAdUrls.size() > 0) {
            HttpClient2.report(appContext, pendingAdUrls);
        }
        adTag = "";
    }

    /**
     * Stores the mode and scale and queues DO_RESIZE.
     */
    public void SetVideoLayout(int mode, float scale) {
        if (appContext == null) {
            return;
        }
        layoutMode = mode;
        layoutScale = scale;
        handler.sendEmptyMessage(DO_RESIZE);
    }

    private void doResizeVideo(int layoutMode) {
        if (videoView != null) {
            System.out.println("doing Resize");
            // Messages sent with sendEmptyMessage carry arg1 0, so each resize queued in this
            // class uses the stored layoutMode.
            if (layoutMode > 0) {
                videoView.setVideoLayout(layoutMode, layoutScale);
            } else {
                videoView.setVideoLayout(this.layoutMode, layoutScale);
            }
        }
    }

    /**
     * Passes the new size to the video view and to the ad SDKs; the pre ad view is stretched to
     * the whole shell, and the video layout is applied again 100 ms later.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (videoView != null) {
            videoView.setContainerSize(w, h);
        }
        handler.sendEmptyMessageDelayed(DO_RESIZE, 100);
        if (pauseAdSdk != null && adView != null) {
            pauseAdSdk.resize(w, h);
        }
        if (preAdSdk != null && adView != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.width = w;
            lp.height = h;
            adView.setLayoutParams(lp);
            preAdSdk.resize(w, h);
        }
    }

    private void startPlayInternal(String vid, String fdn, long offset, boolean justForAd) {
        startPlayWithExtra(vid, fdn, offset, justForAd, "");
    }

    /**
     * VOD start. It checks login for the local build, decides VIP playback, checks init and resets
     * any running session. It then queues the ad request and, 100 ms later, the URL request.
     */
    private void startPlayWithExtra(String vid, String fdn, long offset, boolean justForAd, String extra) {
        if (appContext == null) {
            return;
        }
        System.out.println("Level Up : " + VERSION);
        // The local build needs a logged-in VIP user before anything else happens.
        if (VersionType.current == VersionType.local && !beanThirdPart.getInstance().isVip()) {
            if (playerListener != null) {
                Log.e(TAG, "onError show 5");
                playerListener.onError(LOGIN_EXPIRE, 0, "Not Login");
            }
            return;
        }
        resizeDone = false;
        if (extra == null) {
            extra = "";
        }
        vipVid = extra;

        String channel = getChannel();
        boolean valid = channel != null && channel.equals("baidu") && vipVid != null && !vipVid.trim().equals("");
        if (valid) {
            baiduChannel = true;
        } else {
            baiduChannel = false;
        }
        // A logged-in VIP skips ads; for the special channel with a vipVid, justForAd decides, and
        // a true result is reported.
        if (beanThirdPart.getInstance().isVip()) {
            vipPlayback = true;
        } else if (baiduChannel) {
            vipPlayback = justForAd;
            if (vipPlayback) {
                VodReporter.onVipPlay(vipVid);
            }
        } else {
            vipPlayback = false;
        }
        Log.e(TAG, String.format("StartPlay(%s,%s,%d)", vid, fdn, offset));

        if (!sdkInitialized) {
            if (playerListener != null) {
                Log.e(TAG, "onError show 6");
                playerListener.onError(ERROR_NOT_INITIALIZED, 0, "Not Initialized");
            }
            return;
        }
        if (!stopped) {
            reset();
        }
        stopped = false;
        sessionId = UUID.randomUUID().toString();
        this.vid = vid;
        this.fdn = fdn;
        this.startPosition = offset;
        this.liveMode = false;
        this.resized = false;

        VodReporter.onStart(this.vid, this.fdn, sessionId);

        // VIP playback skips the pre ad by going straight to Skipped; otherwise the state is
        // Preparing before any callback can check it.
        if (!vipPlayback) {
            adState = AD_PreState_Preparing;
            Log.e("videoviewshell", "DemotvMplus sendEmptyMessage: start");
            handler.sendEmptyMessage(GET_PRE_AD);
        } else {
            adState = AD_PreState_Skipped;
        }
        // Queued after GET_PRE_AD, so the ad request starts before the URL request.
        handler.sendEmptyMessageDelayed(STAR_PLAY, 100);

        // adState is Preparing or Skipped here, so the host's buffering indicator is raised;
        // adReady stays false until the ad starts or ends.
        if (adState != AD_PreState_Showing) {
            System.out.println("mAdState : " + adState);
            if (playerListener != null) {
                playerListener.onBufferStart();
            }
            adReady = false;
        }
    }

    /**
     * A request for the current index is ignored. During playback after the ad phase it clamps the
     * index, stops the player and reloads the new rate's URL at the current position (0 for plain
     * live). Otherwise it only stores the index for the next URL response.
     */
    public void SetVideorate(int index) {
        if (appContext == null) {
            return;
        }
        if (index == videorateIndex) {
            return;
        }
        if ((adState == AD_PreState_Skipped || adState == AD_PreState_Finished)
                && prepared && videorateList != null && videorateList.size() > 0) {
            videorateIndex = index;
            // Example: index 5 with three rates becomes 2.
            if (videorateIndex >= videorateList.size()) {
                videorateIndex = videorateList.size() - 1;
            }
            int bitrate = videorateList.get(videorateIndex).bitrate;
            String url = videorateList.get(videorateIndex).url;
            long offset = 0;
            if (!liveMode || livePlayback) {
                offset = getCurrentPosition();
            }
            stopPlaybackInternal();
            resetPlaybackState();
            // Set so the coming prepare does not schedule another 300 ms resize.
            resized = true;

            // With the proxy, the matching media item is started and queued; otherwise the URL is
            // traced first.
            if (AppConfig2.proxyEnabled) {
                currentMedia = mediaList.get(videorateIndex);
                currentMedia.start();
                AdMediaCache.start(appContext, currentMedia, getTsLogInfo(), sessionId);
                queueLoad(url, offset);
            } else {
                checkTrackAndPlay(url, offset);
            }

            if (adState != AD_PreState_Showing) {
                System.out.println("mAdState : " + adState);
                if (playerListener != null) {
                    playerListener.onBufferStart();
                }
            }
            VodReporter.onVideorateChange(bitrate);
        } else {
            // just store the videorate index
            videorateIndex = index;
        }
    }

    /**
     * Null after release, before a URL response, or when the index is out of range.
     */
    public VideorateInfo getCurrentVideorate() {
        if (appContext == null) {
            return null;
        }
        VideorateInfo info = null;
        if (videorateList != null && videorateIndex < videorateList.size()) {
            info = new VideorateInfo();
            info.index = videorateIndex;
            info.bitrate = videorateList.get(videorateIndex).bitrate;
            info.name = videorateList.get(videorateIndex).name;
        }
        return info;
    }

    /**
     * Returns -1 after release and lastPosition before preparation. For VIP playback on the
     * special channel, getting past 80% of the duration records the view, at most once a day.
     */
    public long getCurrentPosition() {
        if (appContext == null) {
            return -1;
        } else {
            long pos;
            if (prepared) {
                pos = videoView.getCurrentPosition();
                if (baiduChannel && vipPlayback) {
                    long duration = videoView.getDuration();
                    if (duration > 0) {
                        // Integer percentage: 50000 ms out of 60000 gives 83, which is over 80.
                        long rate = pos * 100 / duration;
                        if (rate > 80) {
                            boolean record = shouldRecordVip();
                            if (record) {
                                VodReporter.recordVipVod(vipVid);
                                Log.e(TAG, "RecordVipVod()");
                            }
                        }
                    }
                }
            } else {
                pos = lastPosition;
            }
            return pos;
        }
    }

    // records at most once a day per video
    private boolean shouldRecordVip() {
        String pkgName = appContext.getPackageName();
        // The key joins vid and fdn; the timestamp is kept both in LocalCache and in shared
        // preferences, so it survives a restart.
        String key = "key" + vid + fdn;
        long now = new Date().getTime();
        long last = LocalCache.getInstance().get(key);
        boolean ok = true;
        if (last > 0) {
            long elapsedTime = now - last;
            // Records only when more than a day has passed since the stored time: a last record at
            // T allows one at T + 25 h but not at T + 23 h. The preferences are read only when
            // LocalCache has no entry.
            if (elapsedTime > ONE_DAY_TIME && elapsedTime < now) {
                LocalCache.getInstance().put(key, now);
                SharedPreferences sp = appContext.getSharedPreferences("admap_util" + pkgName, Context.MODE_PRIVATE);
                sp.edit().putLong(key, now).commit();
            } else {
                ok = false;
            }
        } else {
            SharedPreferences sp = appContext.getSharedPreferences("admap_util" + pkgName, Context.MODE_PRIVATE);
            long time = sp.getLong(key, 0);
            if (time > 0) {
                long elapsedTime = now - time;
                if (elapsedTime > ONE_DAY_TIME && elapsedTime < now) {
                    LocalCache.getInstance().put(key, now);
                    SharedPreferences sp2 = appContext.getSharedPreferences("admap_util" + pkgName, Context.MODE_PRIVATE);
                    sp2.edit().putLong(key, now).commit();
                } else {
                    ok = false;
                }
            } else {
                LocalCache.getInstance().put(key, now);
                SharedPreferences sp2 = appContext.getSharedPreferences("admap_util" + pkgName, Context.MODE_PRIVATE);
                sp2.edit().putLong(key, now).commit();
            }
        }
        return ok;
    }

    /**
     * Returns a random UUID that is stored under device_id on first use; on an exception it
     * returns a fresh UUID that is not stored.
     */
    public String getDeviceId_forBensu(Context context) {
        String deviceId = "";
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("bestv_device_info", 0);
            if (sharedPreferences != null) {
                deviceId = sharedPreferences.getString("device_id", "");
                if (deviceId == null || deviceId.length() == 0) {
                    deviceId = UUID.randomUUID().toString();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("device_id", deviceId);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /**
     * -1 after release, 1 before preparation, otherwise the view's duration.
     */
    public long getDuration() {
        if (appContext == null) {
            return -1;
        } else {
            return prepared ? videoView.getDuration() : 1;
        }
    }

    /**
     * Reads the WebView user agent; empty after release or on failure. A WebView must be created
     * on the UI thread.
     */
    public String getUA(Context context) {
        String userAgent;
        if (appContext == null) {
            userAgent = "";
        } else {
            userAgent = "";
            try {
                WebView view = new WebView(context);
                view.layout(0, 0, 0, 0);
                userAgent = view.getSettings().getUserAgentString();
            } catch (Exception e) {
            }
        }
        return userAgent;
    }

    /**
     * -1 after release, 0 before preparation.
     */
    public int getVideoHeight() {
        return appContext == null ? -1 : prepared ? videoView.getVideoHeight() : 0;
    }

    public int getVideoWidth() {
        return appContext == null ? -1 : prepared ? videoView.getVideoWidth() : 0;
    }

    /**
     * VOD only. The offset goes into startPosition first, so a seek made before loading becomes
     * the start of the next load.
     */
    public void seekTo(long offset) {
        if (appContext == null) {
            return;
        }
        if (liveMode) {
            return;
        }
        startPosition = offset;
        Log.e(TAG, String.format("seekTo(%d)", offset));
        if (adState == AD_PreState_Skipped || adState == AD_PreState_Finished || pauseAdState == AD_PauState_Finished || pauseAdState == AD_PauState_Skipped) {
            long duration = videoView.getDuration();
            // Seeks closer than 2 s to the end are pulled back: duration 60000 and offset 59500
            // give 58000. Durations of 2000 ms or less are not clamped.
            if (duration > 2000 && offset >= duration - 2000) {
                offset = duration - 2000;
            }
            seekInternal(offset);

            if (seekLog.length() > 0) {
                seekLog += ",";
            }
            // Each entry is epoch seconds, a colon and the applied offset; entries are separated
            // by commas.
            seekLog += (System.currentTimeMillis() / 1000) + ":" + offset;
            seekCount++;
        }
    }

    /**
     * Host lifecycle pause. During the pre ad it toggles the ad. With a loaded URL it pauses and
     * adds the buffering time so far to the totals; before loading it only sets paused, so the
     * load is held.
     */
    public void onPause() {
        Log.e(TAG, "onPause()");
        if (appContext == null) {
            return;
        }
        if (adState == AD_PreState_Showing) {
            if (isPreAdPlaying()) {
                pausePreAd();
            } else {
                startPreAd();
            }
            return;
        }
        if (stopped) {
            return;
        }
        if (!idle) {
            pauseInternal();
            if (inBuffering) {
                totalBufferDuration += (System.currentTimeMillis() - bufferStartMark);
            }
            if (bufferTiming) {
                totalBufferTime += (System.currentTimeMillis() - bufferStartTime);
            }
        } else {
            // save pending state
            paused = true;
            Log.e(TAG, "set isPaused");
        }
    }

    /**
     * Host lifecycle resume; it does not restart the video. It restarts the open buffering timers
     * so time in the background is not counted, tells the host onPaused, and applies the layout
     * again.
     */
    public void onResume() {
        if (appContext == null) {
            return;
        }
        Log.e(TAG, "onResume()");
        if (adState == AD_PreState_Showing) {
            if (isPreAdPlaying()) {
                pausePreAd();
            } else {
                startPreAd();
            }
        } else if (!stopped) {
            Log.e(TAG, "call onPaused");
            if (inBuffering) {
                bufferStartMark = System.currentTimeMillis();
            }
            if (bufferTiming) {
                bufferStartTime = System.currentTimeMillis();
            }
            if (playerListener != null) {
                playerListener.onPaused();
            }
        }
        handler.sendEmptyMessageDelayed(DO_RESIZE, 100);
    }

    /**
     * Resets the session, then drops the listener, contexts and ad view and destroys both ad SDKs.
     * With appContext null, the handler and most public methods do nothing afterwards.
     */
    public void release() {
        if (appContext == null) {
            return;
        }
        Log.e(TAG, "release()");

        reset();

        if (playerListener != null) {
            playerListener = null;
        }

        if (appContext != null) {
            appContext = null;
        }

        if (activity != null) {
            activity = null;
        }

        if (adView != null) {
            adView = null;
        }

        if (preAdSdk != null) {
            preAdSdk.destroy();
            preAdSdk = null;
        }
        if (pauseAdSdk != null) {
            pauseAdSdk.destroy();
            pauseAdSdk = null;
        }
    }

    /**
     * Stops proxy media: live releases only the current item, while VOD stops each item, removes
     * each from the cache by key, and drops the list.
     */
    public void release_proxy() {
        if (appContext == null || !AppConfig2.proxyEnabled) {
            return;
        }
        if (currentMedia != null) {
            if (currentMedia.isRunning()) {
                currentMedia.stop();
                AdMediaCache.onStopped(currentMedia);
            }

            if (liveMode) {
                currentMedia.release();
            } else {
                if (mediaList != null && mediaList.size() > 0) {
                    for (int i = 0; i < mediaList.size(); i++) {
                        if (mediaList.get(i).isRunning()) {
                            mediaList.get(i).stop();
                            AdMediaCache.onStopped(mediaList.get(i));
                        }
                        AdMediaCache.remove(appContext, mediaList.get(i).getKey());
                    }
                    mediaList.clear();
                }
                mediaList = null;
            }
            currentMedia = null;
        }
    }

    /**
     * Stops playback, then clears session identity, rates, traces, headers and ad data. adState
     * None tells callbacks still in flight that the session is gone, and clearing the handler
     * drops queued steps, including the stall check.
     */
    public void reset() {
        if (appContext == null) {
            return;
        }
        Log.e(TAG, "reset()");
        stop();

        adState = AD_PreState_None;
        stopped = true;
        currentUrl = "";

        videorateList = null;
        cdnTracks = null;
        extraHeaders = null;

        errorCode = 0;
        videorateIndex = 0;
        startPosition = 0;

        liveTid = "";
        liveParam2 = "";
        liveParam3 = "";
        livePlayback = false;
        vid = "";
        fdn = "";

        adTag = "";
        adCookie = "";
        pendingPreAdUrls = null;
        adTrackUrls = null;
        pendingAdUrls = null;
        adToken = "";
        preAdClicked = false;

        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilds the container and handles the pre ad SDK as described below. If a URL was loaded,
     * it stops the view and reports the play end with the statistics gathered so far. Proxy media
     * are stopped afterwards.
     */
    public void stop() {
        if (appContext == null) {
            return;
        }
        resetContainer();
        // The pre ad SDK is destroyed on stop when playback was active and the ad phase had
        // ended, or while the pre ad is still preparing or showing.
        if (!idle && (adState == AD_PreState_Skipped || adState == AD_PreState_Finished
                || pauseAdState == AD_PauState_Skipped || pauseAdState == AD_PauState_Finished) && preAdSdk != null) {
            preAdSdk.destroy();
        } else if (preAdSdk != null && (adState == AD_PreState_Preparing || adState == AD_PreState_Showing)) {
            preAdSdk.destroy();
            preAdSdk = null;
        }
        if (!idle && videoView != null) {
            stopPlaybackInternal();
            resetPlaybackState();
            long playTime = PlayTracker.onPlayEnd();
            ProgressReporter.onPlayEnd();
            String stats = buildMediaStats(false);
            VideorateInfo rateInfo = getCurrentVideorate();
            int bitrate = 400;
            if (rateInfo != null) {
                bitrate = rateInfo.bitrate;
            }
            if (liveMode) {
                LiveReporter.onPlayEnd(playTime, bufferCount, totalBufferDuration, totalBufferTime, bitrate, stats, appContext);
            } else {
                VodReporter.onPlayEnd(playTime, bufferCount, totalBufferDuration, totalBufferTime, bitrate, appContext,
                        seekCount, seekLog, stats);
            }
            seekCount = 0;
            seekLog = "";
            bufferCount = 0;
            totalBufferDuration = 0L;
        }
        release_proxy();
        stopped = true;
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Requests live playback URLs; callbacks that arrive after a reset (adState None) are ignored.
     * On success the index is clamped, proxy items are created for each rate and the chosen URL is
     * played. On an error, or when the request cannot start, the rates are cleared and the failure
     * is reported.
     */
    private void loadLivePlaybackUrl(String tid, String begin, String end) {
        Log.e(TAG, String.format("sdk_task_load_live_playback_url(%s,%s,%s)", tid, begin, end));
        LivePlaybackUrlListener callback = new LivePlaybackUrlListener() {
            @Override
            public void onError(String tid, String begin, String end, int code, String message) {
                if (adState == AD_PreState_None) {
                    Log.e(TAG, "already reset");
                } else {
                    VideoViewShell.this.videorateList = null;
                    if (AppConfig2.proxyEnabled) {
                        mediaList = null;
                    }
                    Log.e(TAG, String.format("sdk_task_load_live_playback_url --- onError"));
                    errorCode = code;
                    // The detailedError build passes the server's code and message to the host;
                    // the others report ERROR_SDK_CALL_FAILED.
                    if (VersionType.current == VersionType.detailedError) {
                        reportAdError(code, message);
                    } else {
                        getVideoUrlFailed();
                    }
                }
            }

            @Override
            public void onSuccess(String tid, String begin, String end, ArrayList<VideorateEntry> videorateList) {
                if (adState == AD_PreState_None) {
                    Log.e(TAG, "already reset");
                } else {
                    Log.e(TAG, String.format("sdk_task_load_live_playback_url --- onSucceed"));
                    VideoViewShell.this.videorateList = videorateList;
                    if (videorateIndex >= VideoViewShell.this.videorateList.size()) {
                        videorateIndex = VideoViewShell.this.videorateList.size() - 1;
                    }
                    int bitrate = VideoViewShell.this.videorateList.get(videorateIndex).bitrate;

                    if (AppConfig2.proxyEnabled) {
                        mediaList = new ArrayList<MediaItem>();
                        for (int i = 0; i < videorateList.size(); i++) {
                            String rurl = videorateList.get(i).url;
                            MediaItem mp = MediaItem.create(appContext, rurl, null);
                            mp.setListener(mListener);
                            mediaList.add(mp);
                        }
                        currentMedia = mediaList.get(videorateIndex);
                    }
                    String url = videorateList.get(videorateIndex).url;
                    playVideoUrl(url);
                }
            }
        };

        boolean started = AccountManager.getInstance().requestLivePlaybackUrl(tid, begin, end, callback);
        if (!started) {
            videorateList = null;
            if (AppConfig2.proxyEnabled) {
                currentMedia = null;
                mediaList = null;
            }
            getVideoUrlFailed();
        }
    }

    /**
     * Live counterpart of the playback request, with the same handling of success and errors.
     */
    private void loadLiveUrl(String tid) {
        Log.e(TAG, String.format("sdk_task_load_live_url(%s)", tid));
        LiveUrlListener callback = new LiveUrlListener() {
            @Override
            public void onSuccess(String tid, ArrayList<VideorateEntry> videorateList) {
                if (adState == AD_PreState_None) {
                    Log.e(TAG, "already reset");
                } else {
                    Log.e(TAG, String.format("sdk_task_load_live_url --- onSucceed"));
                    VideoViewShell.this.videorateList = videorateList;
                    if (videorateIndex >= VideoViewShell.this.videorateList.size()) {
                        videorateIndex = VideoViewShell.this.videorateList.size() - 1;
                    }
                    int bitrate = VideoViewShell.this.videorateList.get(videorateIndex).bitrate;
                    if (AppConfig2.proxyEnabled) {
                        mediaList = new ArrayList<MediaItem>();

                        for (int i = 0; i < videorateList.size(); i++) {
                            String rurl = videorateList.get(i).url;
                            MediaItem mp = MediaItem.create(appContext, rurl, null);
                            mp.setListener(mListener);
                            mediaList.add(mp);
                        }
                        currentMedia = mediaList.get(videorateIndex);
                    }
                    String url = videorateList.get(videorateIndex).url;
                    playVideoUrl(url);
                }
            }

            @Override
            public void onError(String tid, int code, String message) {
                if (adState == AD_PreState_None) {
                    Log.e(TAG, "already reset");
                } else {
                    VideoViewShell.this.videorateList = null;
                    if (AppConfig2.proxyEnabled) {
                        mediaList = null;
                    }
                    Log.e(TAG, String.format("sdk_task_load_live_url --- onError"));
                    errorCode = code;
                    if (VersionType.current == VersionType.detailedError) {
                        reportAdError(code, message);
                    } else {
                        getVideoUrlFailed();
                    }
                }
            }
        };

        boolean started = AccountManager.getInstance().requestLiveUrl(tid, callback);
        if (!started) {
            videorateList = null;
            if (AppConfig2.proxyEnabled) {
                currentMedia = null;
                mediaList = null;
            }
            getVideoUrlFailed();
        }
    }

    /**
     * VOD URL request. Proxy items come from AdMediaCache, keyed by vid, fdn and rate index, so an
     * entry under the same key can be found again in a later session.
     */
    private void loadVodUrl(String vid, String fdn) {
        Log.e(TAG, String.format("sdk_task_load_url(%s,%s)", vid, fdn));

        VodUrlListener callback = new VodUrlListener() {
            @Override
            public void onSuccess(String vid, ArrayList<VideorateEntry> videorateList) {
                if (adState == AD_PreState_None) {
                    Log.e(TAG, "already reset");
                } else {
                    Log.e(TAG, String.format("sdk_task_load_url --- onSucceed"));
                    VideoViewShell.this.videorateList = videorateList;
                    if (videorateIndex >= VideoViewShell.this.videorateList.size()) {
                        videorateIndex = VideoViewShell.this.videorateList.size() - 1;
                    }

                    if (AppConfig2.proxyEnabled) {
                        mediaList = new ArrayList<MediaItem>();

                        for (int i = 0; i < videorateList.size(); i++) {
                            // Example: vid v1, fdn f2 and index 0 give v1_f2_0.
                            String cacheKey = String.format("%s_%s_%d", VideoViewShell.this.vid, VideoViewShell.this.fdn, Integer.valueOf(i));
                            MediaItem mp = AdMediaCache.find(appContext, cacheKey);
                            String rurl = videorateList.get(i).url;
                            if (mp == null) {
                                mp = AdMediaCache.create(appContext, cacheKey, rurl, null);
                            } else if (!mp.isFinished() && !mp.isRunning()) {
                                // An existing item that is neither finished nor running is
                                // refreshed with the new URL.
                                AdMediaCache.refresh(appContext, cacheKey, rurl, null);
                            }
                            AdMediaCache.setListener(appContext, cacheKey, mListener);
                            mediaList.add(mp);
                        }
                        currentMedia = mediaList.get(videorateIndex);
                    }
                    playVideoUrl(videorateList.get(videorateIndex).url);
                }
            }

            @Override
            public void onError(String vid, int code, String message) {
                if (adState == AD_PreState_None) {
                    Log.e(TAG, "already reset");
                } else {
                    Log.e(TAG, String.format("sdk_task_load_url --- onError"));
                    VideoViewShell.this.videorateList = null;
                    if (AppConfig2.proxyEnabled) {
                        mediaList = null;
                    }
                    errorCode = code;
                    if (VersionType.current == VersionType.detailedError) {
                        reportAdError(code, message);
                    } else if (code == LOGIN_EXPIRE && (VersionType.current == VersionType.mobile || VersionType.current == VersionType.local)) {
                        // In the mobile and local builds a LOGIN_EXPIRE response reaches the host
                        // as LOGIN_EXPIRE with the message Not Login.
                        reportAdError(LOGIN_EXPIRE, "Not Login");
                    } else {
                        getVideoUrlFailed();
                    }
                }
            }
        };

        boolean started = AccountManager.getInstance().requestVodUrl(vid, fdn, callback);
        if (!started) {
            videorateList = null;
            if (AppConfig2.proxyEnabled) {
                currentMedia = null;
                mediaList = null;
            }
            getVideoUrlFailed();
        }
    }

    /**
     * Handles STAR_PLAY: starts load tracking and requests the URL for the current mode.
     */
    private void startSdkPlay() {
        if (liveMode) {
            // start report sdk load url
            PlayTracker.onLoadStart(String.format("DemotvPlayerSDK_live_%s", liveTid));
            ProgressReporter.onLoadStart();
            if (livePlayback) {
                loadLivePlaybackUrl(liveTid, liveParam2, liveParam3);
            } else {
                loadLiveUrl(liveTid);
            }
        } else {
            // start report sdk load url
            PlayTracker.onLoadStart(String.format("DemotvPlayerSDK_%s_%s", vid, fdn));
            ProgressReporter.onLoadStart();
            loadVodUrl(vid, fdn);
        }
    }

    /**
     * Both failure reporters do nothing once stopped or released; they clear currentUrl, report
     * errorCode, and differ only in the code given to the host.
     */
    private void reportAdError(int code, String message) {
        if (stopped || appContext == null) {
            return;
        }
        currentUrl = "";
        if (liveMode) {
            LiveReporter.onUrlFailed(errorCode.intValue(), appContext);
        } else {
            VodReporter.onUrlFailed(errorCode.intValue(), appContext);
        }
        if (playerListener != null) {
            Log.e(TAG, "onError show 3");
            playerListener.onError(code, 0, message);
        }
    }

    private void getVideoUrlFailed() {
        if (stopped || appContext == null) {
            return;
        }
        currentUrl = "";
        if (liveMode) {
            LiveReporter.onUrlFailed(errorCode.intValue(), appContext);
        } else {
            VodReporter.onUrlFailed(errorCode.intValue(), appContext);
        }
        if (playerListener != null) {
            Log.e(TAG, "onError show 2");
            playerListener.onError(ERROR_SDK_CALL_FAILED, 0, "");
        }
    }

    /**
     * Sets the URL and offset and queues RES_LOAD; clearing resumeFlag makes the load start
     * playback.
     */
    private void startLoad(String url, long offset) {
        resumeFlag = false;
        currentUrl = url;
        startPosition = offset;

        handler.sendEmptyMessage(RES_LOAD);
    }

    /**
     * Like startLoad, but keeps resumeFlag, which decides whether RES_LOAD only prepares.
     */
    private void queueLoad(String url, long offset) {
        currentUrl = url;
        startPosition = offset;

        handler.sendEmptyMessage(RES_LOAD);
    }

    /**
     * Hands the URL and startPosition to the view. With prepareOnly false it also restarts the
     * startup buffering timer, raises the buffering indicator unless the pre ad is showing, and
     * starts the view.
     */
    private void playUrl(String url, boolean prepareOnly) {
        idle = false;
        completed = false;
        videoView.getView().setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(url), extraHeaders, startPosition);
        if (!prepareOnly) {
            totalBufferTime = 0L;
            bufferTiming = true;
            bufferStartTime = System.currentTimeMillis();
            if (!buffering) {
                buffering = true;
                if (playerListener != null && adState != AD_PreState_Showing) {
                    playerListener.onBufferStart();
                }
            }
            videoView.start();
        }
    }

    /**
     * Resumes a video held during the pre ad by repeating the first-prepare steps of
     * preparedListener with the values it stored; here the resize is scheduled after 100 ms.
     */
    private void onPreparedInternal() {
        if (!paused) {
            videoView.start();
            lastProgressTime = System.currentTimeMillis();
            handler.sendEmptyMessageDelayed(CHECK_BUFFER_TIMEOUT, 1000L);
        }
        PlayTracker.onPrepared(duration, startPosition);
        ProgressReporter.onPrepared(duration / 1000L);
        if (liveMode) {
            LiveReporter.onPrepared(appContext);
        } else {
            VodReporter.onPrepared(duration, startPosition, appContext);
        }
        handler.sendEmptyMessageDelayed(DO_RESIZE, 100L);
        resized = true;
        Log.e(TAG, String.format("mPlayerEventListner.onPrepared(%d,%d,%d), startPosition=%d", Long.valueOf(duration),
                Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), Long.valueOf(startPosition)));
        if (playerListener != null) {
            playerListener.onPrepared(duration, videoWidth, videoHeight);
        }
        startPosition = 0L;
    }

    /**
     * Handles SKIP_PREAD: marks the ad Finished, tells the host, and resumes a held video when the
     * host's Activity is on top; otherwise the video stays paused for play().
     */
    private void onPreAdEnd() {
        adState = AD_PreState_Finished;
        if (playerListener != null) {
            playerListener.onAdEnd();
        }

        // The contextOnly build never stores an Activity, so the top-activity check is skipped
        // there.
        if (VersionType.current == VersionType.contextOnly) {
            if (paused) {
                paused = false;
                onPreparedInternal();
            }
        } else {
            if (paused && isTopActivity()) {
                paused = false;
                onPreparedInternal();
            }
        }
        preAdPlaying = false;
        adReady = true;
        // Clears the host's buffering indicator unless the video is still buffering.
        if (!buffering) {
            if (playerListener != null) {
                playerListener.onBufferEnd();
            }
        }
    }

    /**
     * False when either the top Activity or the stored Activity is unknown.
     */
    private boolean isTopActivity() {
        boolean topActivity = false;
        Activity top = getTopActivity();
        if (top != null && activity != null) {
            if (top != null && top.equals(activity)) {
                topActivity = true;
            }
        }
        return topActivity;
    }

    /**
     * When set, ad views are placed in this layout instead of the shell.
     */
    public void setAdLayout(RelativeLayout layout) {
        this.adLayout = layout;
    }

    public void setPlayerEventListner(VideoViewListener l) {
        playerListener = l;
    }

    /**
     * Sends each sequencing message to the shell; it does nothing when getOwner returns null or
     * after release.
     */
    private class ShellHandler extends WeakHandler<VideoViewShell> {
        public ShellHandler(VideoViewShell shell) {
            super(shell);
        }

        @Override
        public void handleMessage(Message message) {
            VideoViewShell shell = getOwner();
            if (shell != null && appContext != null) {
                switch (message.what) {
                    case GET_PRE_AD:
                        Log.e("videoviewshell", "DemotvMplus GET_PRE_AD: start");
                        shell.startPreAdLoad();
                        break;
                    case PLAY_PENDING_URL:
                        shell.playUrl(shell.currentUrl, true);
                        break;
                    case GET_PRAD_LIST:
                        shell.loadPreAd();
                        break;
                    case STAR_PLAY:
                        shell.startSdkPlay();
                        break;
                    case REMOVE_AD_PLAY:
                        shell.onAdCancelled();
                        break;
                    case RES_LOAD:
                        // With the proxy, the view plays the media item's local URL; resumeFlag
                        // decides whether it only prepares.
                        if (AppConfig2.proxyEnabled && currentMedia != null) {
                            shell.playUrl(currentMedia.getLocalUrl(), shell.resumeFlag);
                            break;
                        }
                        shell.playUrl(shell.currentUrl, shell.resumeFlag);
                        break;
                    case CHECK_BUFFER_TIMEOUT:
                        shell.checkBufferTimeout();
                        // Schedules itself again every 3 s; pauseInternal, stopPlaybackInternal
                        // and reset remove it.
                        handler.sendEmptyMessageDelayed(CHECK_BUFFER_TIMEOUT, 3000L);
                        break;
                    case DO_RESIZE:
                        shell.doResizeVideo(message.arg1);
                        break;
                    case SHOW_AD:
                        shell.showPauseAd();
                        break;
                    case SKIP_PREAD:
                        onPreAdEnd();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
