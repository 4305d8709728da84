/*
 * Wraps an LTMediaPlayer behind the TMPCPlayer interface in two modes. The asynchronous mode keeps
 * one shared instance, created or reset by createPlayer_2, that prepares on start() and begins
 * playback from its prepared callback. The synchronous mode keeps up to two instances in a static
 * list built by createSyncPlayer. Only the entry at index 0 plays: its native player is made on a
 * worker thread and started through a handler message, and releasing it hands playback to the
 * waiting second entry. Both modes track their own status in mCurrentStatus, which getState,
 * isPlaying and getDuration read. Native errors go to onError, which retries the same url a
 * bounded number of times before reporting to the listener.
 */
package com.dalretra.android.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.xbfxmedia.player.IMediaPlayer;
import com.xbfxmedia.player.LTMediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * registerListeners installs the IMediaPlayer listener fields declared below on the native player.
 * Of the MediaPlayer-typed methods further down, only onError is reached from it, through the
 * error listener, which passes null as the player.
 */
public class LTTmbPlayer extends TMPCPlayer implements MediaPlayer.OnInfoListener {
    /**
     * Class.toString() prefixes "class ", so log tags read "class com.dalretra...".
     */
    private static final String TAG = LTTmbPlayer.class.toString();
    private static final boolean DBG = true;
    
    /**
     * Internal statuses, kept in mCurrentStatus through changeInsideStatus. Callers see them only
     * after getState maps them to its own smaller set of codes; for example, both PREPARED and
     * STARTED read as 6.
     */
    private static final int TMB_STATUS_UNKNOWN  = -1;
    private static final int TMB_STATUS_IDLE 	= 0;
    private static final int TMB_STATUS_INITED	= 1;
    private static final int TMB_STATUS_PREPARING = 2;
    private static final int TMB_STATUS_PREPARED = 3;
    private static final int TMB_STATUS_SEEKING	= 4;
    private static final int TMB_STATUS_STARTED	= 5;
    private static final int TMB_STATUS_PAUSED	= 6;
    private static final int TMB_STATUS_COMPLETED = 7;
    private static final int TMB_STATUS_STOPPED	= 8;
    private static final int TMB_STATUS_ERROR	= 9;
    private static final int TMB_STATUS_RELEASE  = 10;

    /**
     * Message codes for each instance's TemPlayerHandler. MSG_SYNC_CREATED starts playback of the
     * list's first task once its native player exists. MSG_DELAY_RELEASE calls release again on
     * that task.
     */
    private static final int MSG_SYNC_CREATED = 0;
    private static final int MSG_DELAY_RELEASE = 1;
    
    /**
     * Single instance used by the asynchronous mode. createPlayer_2 reuses it until release clears
     * it, and mCompletionListener updates and reports this object.
     */
    private static LTTmbPlayer TmbPlayerObj = null;
    /**
     * Synchronous tasks, at most two kept. Index 0 is the task allowed to play; index 1 waits and
     * is replaced when createSyncPlayer is called again while two entries are present. The list
     * stays null until the first createSyncPlayer call.
     */
    private static volatile List<LTTmbPlayer> TmbPlayerObjs = null;
    
    private int		state;				
    private boolean mIsPrepared = false;
    private boolean mIsRendered = false;
    /**
     * Written both by the caller's thread and by the worker thread that start(int) spawns in
     * synchronous mode.
     */
    private volatile int mCurrentStatus = TMB_STATUS_UNKNOWN;
    /**
     * Seek target in milliseconds, stored by start(int) while the player is not prepared. The
     * prepared callbacks seek to it and then clear it; 0 means no seek is pending.
     */
    private int		mSeekPos = 0;
    /**
     * -2 means the duration has not been read yet. getDuration returns any cached value of -1 or
     * more as it is, and only asks the native player while the value is -2.
     */
    private int		mDuration = -2;  
    /**
     * Retries left for onError. It is set back to 3 when video rendering starts, so a stream that
     * plays again regains its full budget.
     */
    private int		mRetryCount = 3;

    private Context mContext;
    private String	mPackageName = null;
    private String	mUrl = null;
    private SurfaceHolder	mHolder;
    /**
     * Created in the field initializer, so it binds to the Looper of the thread that constructs
     * the player. Android's no-argument Handler constructor throws on a thread without a Looper,
     * and MSG_SYNC_CREATED work later runs on that thread.
     */
    private Handler mTemPlayerHandler = new TemPlayerHandler();
    /**
     * In synchronous mode, the worker thread in start(int) assigns this field and the handler's
     * thread reads it later.
     */
    private volatile LTMediaPlayer mMediaPlayer ;
    /**
     * True only for instances made by the asynchronous constructor. It selects which branch start,
     * start(int), stop and release take.
     */
    private boolean mIsAsynMode;

    /**
     * Asynchronous-only callback, because registerListeners installs it only when mIsAsynMode is
     * set. It marks the player prepared, applies the seek that start(int) stored and reports
     * buffering complete. It then calls start(), which goes straight to startVideoPlayback because
     * mIsPrepared is already true.
     */
    IMediaPlayer.OnPreparedListener	mPreparedListener = new IMediaPlayer.OnPreparedListener() {   
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Log.i(TAG, "Onprepared");
            mIsPrepared = true;
            mCurrentStatus = TMB_STATUS_PREPARED;
            if (mSeekPos > 0) {
                seekTo(mSeekPos, 0);
                mSeekPos = 0;
            }
            if(mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingComplete(LTTmbPlayer.this);
            }
            start();
		}
	};

    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                       int sar_num, int sar_den) {
        Log.i(TAG, "VideoSizeChanged");
        }
    };

    /**
     * Logs each info event and always returns true. Unlike the MediaPlayer-typed onInfo below, it
     * changes neither the status nor the retry budget, and it does not call listeners.
     */
    IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            Log.e(TAG, String.format("Info: what: %d, extra: %d", what, extra));
            switch (what) {
            case 3:
                Log.e(TAG, "Start video rendering");
                break;
            case 701:
                Log.e(TAG, "Buffering start");
                break;
            case 702:
                Log.e(TAG, "Buffering end");
                break;
            case 10002:
                Log.e(TAG, "Start audio Rendering");
                break;
            default:
                break;
            }
            return true;
        }
    };
    
    /**
     * apn, proxyHost, proxyPort and cmnmName are not used. On reuse, the holder and url are replaced;
     * the package name stays that of the first call, and the new url is set after reset.
     */
    public static LTTmbPlayer createPlayer_2(String pkgName, String url, byte apn, String proxyHost, int proxyPort, String cmnmName, SurfaceHolder holder) {
        Log.i(TAG, "createPlayer");

        // Missing arguments are only logged; execution carries on with them.
        if (TextUtils.isEmpty(pkgName) || (holder == null)) {
            String errMsg = "Error: TmbPlayer need your package name";
            if (holder == null) {
                errMsg = "Error: TmbPlayer need your surface holder";
            }

            Log.e(TAG, errMsg);
        }

        // The first call builds the asynchronous instance and records the package name. Later
        // calls reset the existing native player instead, which returns it to IDLE and clears
        // mIsPrepared, so the next start() prepares the new url.
        if (TmbPlayerObj == null) {
            TmbPlayerObj = new LTTmbPlayer(true);
            TmbPlayerObj.mPackageName = pkgName;
            TmbPlayerObj.mUrl = url;
        } else {
            TmbPlayerObj.reset();
            TmbPlayerObj.mUrl = url;
        }

        // setDataSource catches IllegalStateException itself, so other exceptions, such as
        // IOException or IllegalArgumentException, end up here. The caller then gets null while
        // the shared instance stays in place.
        try {
            if (TmbPlayerObj.mUrl != null) {
                TmbPlayerObj.setDataSource(TmbPlayerObj.mUrl);
            }
        } catch(Exception e) {
            Log.e(TAG, "Set data source occurs exception");
            return null;
        }
        
        // The display is attached only after the data source succeeds. With a null url no data
        // source is set, and the status stays as it was.
        TmbPlayerObj.mHolder = holder;
        TmbPlayerObj.setDisplay(holder);
        
        return TmbPlayerObj;
    }

    public static TMPCPlayer createPlayer(String pkg_name, String url,
                                          byte media_type, String ip_address,
                                          int port, String passwd,
                                          SurfaceHolder holder)
            throws TMPCPlayer.ParamaterFormatException {
        // media_type, ip_address, port and passwd are passed positionally into the apn, proxyHost,
        // proxyPort and cmnmName parameters of createPlayer_2.
        return createPlayer_2(pkg_name, url, media_type, ip_address, port, passwd, holder);
    }

    /**
     * Builds a synchronous task without a native player. That player is made only when start(int)
     * runs with a non-negative msec on the task at index 0. Invalid arguments are only logged.
     */
    public static LTTmbPlayer createSyncPlayer(Context context, String path, SurfaceHolder holder) {
    	if (context == null || holder == null || path == null) {
    		Log.e(TAG, "parameters is invalid");
    	}

    	initTaskList();

    	LTTmbPlayer newTask = new LTTmbPlayer(context, path, holder);
    	int taskSize = LTTmbPlayer.getTaskListSize();
    	
    	// With 0 or 1 tasks, the new task is appended. With 2, it replaces the waiting task at
    	// index 1. With more, only an error is logged, and the returned task is not in the list,
    	// so start(int) and release called on it compare against other objects.
    	switch(taskSize){
    	case 0:
    	case 1:
    		LTTmbPlayer.TmbPlayerObjs.add(newTask);
    		break;
    	case 2:
    		synchronized(TmbPlayerObjs) {
    			TmbPlayerObjs.set(1, newTask);
    		}
    		break;
    	default:
    		String errorDesc = "TmbPlayer instance size exceeded two, current size: " + taskSize;
    		Log.e(TAG, errorDesc);
    	}
    	
    	return newTask;
    }
    
    /**
     * Synchronous constructor. It only records the arguments; mMediaPlayer stays null until
     * start(int) creates it on a worker thread.
     */
    private LTTmbPlayer(Context context, String path, SurfaceHolder holder) {
         mContext = context;
         mUrl = path;
         mHolder = holder;

         mIsAsynMode = false;

         changeInsideStatus(TMB_STATUS_IDLE);
    }

    /**
     * Asynchronous constructor. With isAsync false, every field keeps its default, including a
     * null native player and mIsAsynMode false. createPlayer_2 always passes true.
     */
    private LTTmbPlayer(boolean isAsync) {
    	if (isAsync) {
    		mIsAsynMode = true;
	    	mMediaPlayer = new LTMediaPlayer();

            LTMediaPlayer.native_setLogLevel(8);
	    	mMediaPlayer.setOption(4, "mediacodec", 1L);
	    	mMediaPlayer.setOption(4, "mediacodec-auto-rotate", 0L);
	    	mMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 0L);
	    	mMediaPlayer.setOption(4, "opensles", 0L);
	    	mMediaPlayer.setOption(4, "overlay-format", 909203026L);
	    	mMediaPlayer.setOption(4, "framedrop", 1L);   
	    	// All options are applied before any data source is set. start-on-prepared is turned
	    	// off here, so playback begins only from the start() call made in mPreparedListener.
	    	mMediaPlayer.setOption(4, "start-on-prepared", 0L);

	    	mMediaPlayer.setOption(1, "http-detect-range-support", 0L);

	    	mMediaPlayer.setOption(2, "skip_loop_filter", 48L);

            // Listeners are registered last, once the native player exists, because
            // registerListeners does nothing while it is null.
            changeInsideStatus(TMB_STATUS_IDLE);
	    	registerListeners();
    	}
    }

    /** @deprecated use TmbPlayer.State */
    @Override
    @Deprecated
    public final int getTPlayerState() {
		return getState();
	}
    
    /**
     * ERROR and UNKNOWN both fall to the default branch and give -1 with a log line; COMPLETED and
     * STOPPED give 1; IDLE, INITED and RELEASE give 0.
     */
    public final int getState() {
    	int state = -1;

    	switch (mCurrentStatus) {
        case TMB_STATUS_IDLE:
        case TMB_STATUS_INITED:
        case TMB_STATUS_RELEASE:
        	state = 0;
        	break;
        case TMB_STATUS_PREPARING:
        	state = 2;
        	break;
        case TMB_STATUS_PREPARED:
        case TMB_STATUS_STARTED:	
        	state = 6;
        	break;
        case TMB_STATUS_SEEKING:
        	state = 5;
        	break;
        case TMB_STATUS_PAUSED:
            state = 4;
            break;
            
        case TMB_STATUS_COMPLETED:
        case TMB_STATUS_STOPPED:
            state = 1;
            break;
        default:
        	Log.e(TAG, "Error: current status is unknowned");
    	}
    	
    	return state;
    }
    
	@Override
	public boolean isInPlaybackState() {
		boolean isInPlaybackState = false;
        // Returns false without a native player, and true only for PREPARED, STARTED or PAUSED;
        // any other status is logged and gives false.
        if (mMediaPlayer == null) {
            return isInPlaybackState;
        }

        switch (mCurrentStatus) {
        case TMB_STATUS_PREPARED:
        case TMB_STATUS_STARTED:
        case TMB_STATUS_PAUSED:
        	isInPlaybackState = true;
        	break;
        default:
        	Log.e(TAG, "Error, Player status is invalid: " + mCurrentStatus);
        }
		
		return isInPlaybackState;
	}
    
    private void registerListeners() {
        if (mMediaPlayer == null) {
            Log.e(TAG, "Can't register listener by system player is null");
            return;
        }

        // The prepared listener drives automatic playback only for asynchronous instances.
        // Synchronous tasks start through syncPlay instead.
        if (mIsAsynMode) {
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
        }

        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        // The wrapper forwards to this instance's onError with a null player argument, which
        // onError never reads.
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return LTTmbPlayer.this.onError(null, what, extra);
            }
        });
    }
    
    @Override
    public final void setDisplay(SurfaceHolder holder){
    	setVideoDisplay(holder);
    }

    /**
     * Skipped silently while the native player is null, for example for a synchronous task before
     * start(int) or after release.
     */
    private void setVideoDisplay(SurfaceHolder holder) {
    	if (!isMediaPlayerInvalid()) {
    		mMediaPlayer.setDisplay(holder);
    	}
    }
    
    @Override
    public void setDataSource(String path) throws IllegalStateException, IOException, IllegalArgumentException {
    	Log.i(TAG, "setDataSource path= " + path); 
    	// The status becomes INITED only when the native call returns normally. An
    	// IllegalStateException is logged and swallowed, leaving the status unchanged, while other
    	// exceptions reach the caller.
    	try {
    		mMediaPlayer.setDataSource(path);
    		changeInsideStatus(TMB_STATUS_INITED);
    	} catch (IllegalStateException e) {
    		handleException(e);
    	}
    }
    
    private boolean isMediaPlayerInvalid() {
    	return (mMediaPlayer == null);
    }

	@Override
	public void start() {
		Log.i(TAG, "start called!");
    	// In asynchronous mode this prepares first if needed, and playback then begins from
    	// mPreparedListener. In synchronous mode it does nothing.
    	if (mIsAsynMode) {
	        if (mIsPrepared) {
	            startVideoPlayback();
	        } else {
	            changeState(2);
	            prepareAsync();
	        }
    	}
	}

	/**
	 * msec < 0 resumes without prepare or seek, 0 starts without a seek, > 0 seeks first. When not
	 * prepared yet, msec is kept in mSeekPos and applied once the player is prepared.
	 */
	@Override
	public void start(int msec) {
		Log.i(TAG, "start " + msec);
    	if (mIsAsynMode) {
			if (msec < 0) {
				mMediaPlayer.start();
                changeInsideStatus(TMB_STATUS_STARTED);
			} else {
	        	// For example, start(5000) on a prepared player seeks to 5000 ms and plays. Before
	        	// preparation, the same call stores 5000 for the prepared callback.
	        	if (mIsPrepared) {
	        		if (msec > 0) {
	        			seekTo(msec, 0);
	        		}
	        		startVideoPlayback();
	        	} else {
	        		mSeekPos = msec;
	        		// Calls the native prepareAsync directly, so mCurrentStatus is not moved to
	        		// PREPARING the way prepareAsync() would move it.
	        		mMediaPlayer.prepareAsync();
	        	}
	
	        	// isStarted is inherited from TMPCPlayer and cleared again in onCompletion.
	        	isStarted = true;
	        	
			}	
    	} else {
    		// A negative msec resumes the native player without the first-task check below.
    		if (msec < 0) {
				mMediaPlayer.start();
	            changeInsideStatus(TMB_STATUS_STARTED);
    		} else {
    			// Only the task at index 0 may start. In its two-task case, release calls start(0)
    			// on the task that moves up to index 0.
    			LTTmbPlayer task1 = TmbPlayerObjs.get(0);
    			if (this != task1) {
    				// release will handle this condition
    				Log.d(TAG, "Try to start non-first task, delay to the first task finished");
    	        } else {
    	    		// The native player already exists: listeners are registered again and
    	    		// playback starts at once. The status is set to STARTED both inside syncPlay
    	    		// and here.
    	    		if (mMediaPlayer != null) {
    	    			registerListeners();
                        changeInsideStatus(TMB_STATUS_PREPARED);
    	        		syncPlay();
                        changeInsideStatus(TMB_STATUS_STARTED);
    	    		} else {
    		    		// The native player is built off the caller's thread. The worker reads the
    		    		// list's first task, which is this task because the check above passed. It
    		    		// then posts MSG_SYNC_CREATED, so that registerListeners and syncPlay run
    		    		// on the handler's thread.
    		    		Thread createSynPlayerFlow = new Thread() {
    		    			@Override
    		    			public void run() {
    		    	    		if ((TmbPlayerObjs != null) && (TmbPlayerObjs.size() > 0)) {
    		    	    			LTTmbPlayer task1 = TmbPlayerObjs.get(0);
    		    	    			task1.mMediaPlayer = new LTMediaPlayer();
    		    	    			try {
    		    	    				task1.mMediaPlayer.setDataSource(task1.mUrl);
    		    	    				task1.mMediaPlayer.setDisplay(task1.mHolder);
    		    	    				// "start-on-prepared" keeps its default here, so the player
    		    	    				// starts itself once prepared.
    		    	    				task1.mMediaPlayer.prepareAsync();
    		    	    			} catch (Exception e) {
    		    	    				task1.handleException(e);
    		    	    			}
                                    // PREPARED is set as soon as prepareAsync has been requested,
                                    // not from a prepared callback, and it is set even when
                                    // setDataSource or prepareAsync threw.
                                    task1.changeInsideStatus(TMB_STATUS_PREPARED);
    		    	    			Log.i(TAG, "System Player is available now");

    		    	    			Message msg = task1.mTemPlayerHandler.obtainMessage(MSG_SYNC_CREATED);
    		    				    task1.mTemPlayerHandler.sendMessageDelayed(msg, 1);
    		    	        	} else {
    		    	        		Log.e(TAG, "Error: can't create System player by TmbPlayer list is invalid");
    		    	        	}
    		    	        }
    		    		};
    		    		// PREPARING is set before the thread starts. A release arriving in between
    		    		// therefore sees neither a native player nor IDLE, and takes the
    		    		// delayed-release path.
    		    		changeInsideStatus(TMB_STATUS_PREPARING);
    		    		createSynPlayerFlow.start();
    	    		}
    	        }
    		}
    	}
	}
    
    /**
     * Sets STARTED before calling the native start. Does nothing while the native player is null.
     */
    private void syncPlay() {
    	if (!isMediaPlayerInvalid()) {
            changeInsideStatus(TMB_STATUS_STARTED);
    		mMediaPlayer.start();
    	}
    }
    
	@Override
	public void pause() {
		Log.i(TAG, "pause called!");
        changeState(4);
    	mMediaPlayer.pause();
        changeInsideStatus(TMB_STATUS_PAUSED);
	}

    /**
     * Reached only when mIsPrepared is true, from start() and start(int) in asynchronous mode.
     */
    private void startVideoPlayback() {
    	changeState(6);
        mMediaPlayer.start();
        changeInsideStatus(TMB_STATUS_STARTED);
    }
    
	/**
	 * accurate is ignored and mCurrentStatus is left unchanged, so TMB_STATUS_SEEKING is never set
	 * here.
	 */
	@Override
	public void seekTo(int msec, int accurate) {
		Log.i(TAG, "seekTo msec= " + msec);    	
        mMediaPlayer.seekTo(msec);
	}
	
	@Override
	public final void stop() {
    	// Clearing mIsPrepared makes a later start() prepare again. In synchronous mode the call
    	// only logs.
    	if (mIsAsynMode) {
	        changeState(1);
	        mMediaPlayer.stop();
            changeInsideStatus(TMB_STATUS_STOPPED);
	        mIsPrepared = false;
    	} else {
    		Log.e(TAG, "Stop do nothing");
    	}
	}

	@Override
	public final void reset() {
        // Returns the native player to IDLE and clears mIsPrepared; it does nothing once the
        // native player has been released.
        if (!isMediaPlayerInvalid()) {
        	mMediaPlayer.reset();
            changeInsideStatus(TMB_STATUS_IDLE);
        	mIsPrepared = false;
        }
	}
	
	/** The function is not supported by TmbPlayer now */
	@Override
	public void StartRecord(String record_file, int type){
		Log.w(TAG, "StartRecord is not supported!");
	}
	
	/** The function is not supported by TmbPlayer now */
	@Override
	public void StopRecord(){
        Log.w(TAG, "StopRecord is not supported!");
	}

	/**
	 * Empty override, so every changeState call in this class has no effect. The status getState
	 * reports comes from mCurrentStatus, which changeInsideStatus sets.
	 */
	@Override
    protected final void changeState(int state) {
    }
    
	@Override
	public final void release() {
    	if (mIsAsynMode) {
	        // Clearing TmbPlayerObj makes the next createPlayer_2 build a fresh instance. A second
	        // release finds a null native player and does nothing.
	        if (!isMediaPlayerInvalid()) {
	            mMediaPlayer.release();
	            mMediaPlayer = null;
	            changeState(0);
                changeInsideStatus(TMB_STATUS_RELEASE);
	            TmbPlayerObj = null;

                Log.i(TAG, "-------------- TmbPlayer is closed -----------------------");
	        }
    	} else {
    	    // Synchronous release depends on how many tasks are listed and on which one is being
    	    // released.
    	    int taskSize = LTTmbPlayer.TmbPlayerObjs.size();
    	    LTTmbPlayer task;

    	    switch(taskSize) {
    	    // One task: a running task releases its native player and leaves the list; a task that
    	    // was never started is just removed.
    	    case 1:
    		    task = LTTmbPlayer.TmbPlayerObjs.get(0);
    		    if (this == task) {
                	if (mMediaPlayer != null) {
                		mMediaPlayer.release();
                		mMediaPlayer = null;
                        TmbPlayerObjs.remove(0);

                        Log.i(TAG, "-------------- TmbPlayer is closed -----------------------");
                	} else if (mCurrentStatus == TMB_STATUS_IDLE) {
                		// 未启动过的任务没有系统播放器，直接移除
                		TmbPlayerObjs.remove(0);
                	} else {
                		// waiting for the TmbPlayer is create
                		Message msg = mTemPlayerHandler.obtainMessage(MSG_DELAY_RELEASE);
        			    // The native player is still being created on the worker thread. The
        			    // handler calls release again on the list's first task after 20 ms, and
        			    // this repeats until the native player exists or the status is IDLE.
        			    mTemPlayerHandler.sendMessageDelayed(msg, 20);
                	}
    		    } else {
    		    	Log.e(TAG, "Error: task size is 1 and curent task isn't equal it");
    		    }
    		    
    		    break;
    			
    	    // Two tasks, and this is the first. After removal the waiting task moves to index 0,
    	    // so start(0) passes its first-task check and begins creating its native player.
    	    case 2:
                task = TmbPlayerObjs.get(0);
                // release first task
                if (this == task) {
                	if (mMediaPlayer != null) {
                		mMediaPlayer.release();
                		mMediaPlayer = null;

                        TmbPlayerObjs.remove(0);

                        LTTmbPlayer player = TmbPlayerObjs.get(0);
                        try {
                            player.start(0);
                        } catch(Exception e) {
                            Log.e(TAG, "Error: try to start task2 fail");
                        }
                	} else if (mCurrentStatus == TMB_STATUS_IDLE) {
                        TmbPlayerObjs.remove(0);
                        try {
                            TmbPlayerObjs.get(0).start(0);
                        } catch(Exception e) {
                            Log.e(TAG, "Error: try to start task2 fail");
                        }
                	} else {
                		// waiting for the TmbPlayer is create
                		Message msg = mTemPlayerHandler.obtainMessage(MSG_DELAY_RELEASE);
        			    mTemPlayerHandler.sendMessageDelayed(msg, 20);
                	}
                } else {
                	// current task is task2
                	task = TmbPlayerObjs.get(1);
                	// This is the waiting task, and it only leaves the list. Only the task at
                	// index 0 creates a native player.
                	if (this == task) {
                		TmbPlayerObjs.remove(1);
                	} else {
                		Log.e(TAG, "Error: Release a unknown TmbPlayer object");
                	}
                }
                
                break;

    	    // An empty list, or one with more than two tasks, is only logged.
    	    default:
    	    	Log.e(TAG, "taskSize is invalid when release: " + taskSize);
    	    }
    	}
    }

	@Override
	public final boolean isPlaying() {
		// Reads mCurrentStatus alone; the native player is not asked.
		return (TMB_STATUS_STARTED == mCurrentStatus);
	}
	
	@Override
	public final boolean isPaused() {
		return (TMB_STATUS_PAUSED == mCurrentStatus);
	}
	
    @Override
    public final boolean isPausable() {
		// getDuration gives -2 before a duration is known and otherwise the native value, so -2,
		// -1 and 0 all make this false.
		return (getDuration() > 0);
	}
	
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void set_BufferTime(int time){
	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void set_LinkType(int type){
	}
	
	/** Don't set value by the function now */
	@Override
	public void set_moniter(int interval){
		Log.w(TAG, "set_moniter is not supported!");
	}
	
	/** The function is not supported by TmbPlayer now */
	@Override
	public void set_BufferMode(int mode){
		Log.w(TAG, "set_BufferMode is not supported!");
	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void disableHardwareCodec(int nums){
		Log.w(TAG, "disableHardwareCodec is not supported");
	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void EnableAccelerateVideoRender(int nums){
		
	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void setSeekMode(int mode){
		
	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void DisableHttpRangeField(boolean disable){
		Log.w(TAG, "DisableHttpRangeField is not supported!");
	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void SetInstantMode(boolean isInstantMode, int linkType){
		Log.w(TAG, "SetInstantMode is not supported!");
	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void SetShouldBufferTime(int time){
		
	}
	
	// Program and network statistics are not supported now.
	@Override
	public String getProgramsTag(){
		return null;
	}
	
	@Override
	public int getProgramNum(){
		return 0;
	}
	
	@Override
	public int getCurProgramNum(){
        Log.w(TAG, "getCurProgramNum is not supported!");
		return 0;
	}
	
	@Override
	public void setCurProgramNum(int program_num){
        Log.w(TAG, "setCurProgramNum is not supported!");
	}
	
    @Override
    public int getNetworkTraffic() {
		return 0;
	}
	
	@Override
	public int getNetworkSpeed() {
		return 0;
	}
	
	/** The function is not supported by TmbPlayer now */
	@Override
	public void ClearVideoSurface() {
		
	}
	
	@Override
	public boolean isSeekable() {
		return (getDuration() > 0);
	}
	
	@Override
	public short[] getPsdInfo(){
		return null;
	}
	
	@Override
	public MediaInfo getMediaInfo(){
		return null;
	}
	
	@Override
	public int getCurrentPosition() {
		// The native position is a long and is narrowed to int.
		return (int) mMediaPlayer.getCurrentPosition();
	}
	
	@Override
	public int getAlreadyBufferTime() {
		return 0;
	}
	
	@Override
	public int getDuration() {
		// Example: a call while PREPARING leaves mDuration at -2, logs an error and returns -2.
		// The first call after PREPARED stores the native value, say 120000, and later calls
		// return 120000 without asking the native player again.
		if(mDuration >= -1) {
			return mDuration;
		}

        switch (mCurrentStatus) {
        case TMB_STATUS_PREPARED:
        case TMB_STATUS_STARTED:
        case TMB_STATUS_PAUSED:
        case TMB_STATUS_COMPLETED:
        case TMB_STATUS_STOPPED:
        	mDuration = (int) mMediaPlayer.getDuration();
        	break;
        default:
        	Log.e(TAG, "Error: Can't get duration in " + mCurrentStatus + "status");
        }


		return mDuration;
	}
	
	@Override
	public int getVideoHeight() {
		return mMediaPlayer.getVideoHeight();
	}

	@Override
	public int getVideoWidth() {
		return mMediaPlayer.getVideoWidth();	
	}

	@Override
	public boolean isLooping() {
		return mMediaPlayer.isLooping();	
	}
	
	@Override
	public int State() {
		return getState();
	}
	
	@Override
	public void prepare() {
		Log.i(TAG, "prepare called!");
	}

	@Override
	public void prepareAsync() {
		Log.i(TAG, "prepareAsync called!");
		// The status moves to PREPARING after the request. mPreparedListener later sets PREPARED.
		mMediaPlayer.prepareAsync();
        changeInsideStatus(TMB_STATUS_PREPARING);
	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void SetDisplayOutside(boolean nums) {

	}

	/** The function is not supported by TmbPlayer now */
	@Override
	public void SetPsdNum(int patNums)
	{
        Log.w(TAG, "SetPsdNum not supported!");
	}
	
	@Override
	public void setLooping(boolean looping) {
		mMediaPlayer.setLooping(looping);
	}
	
	@Override
	public void setOnCurrentPositionListener(TMPCPlayer.OnCurrentPositionListener listener) {
		mOnCurrentPositionListener = listener;
	}

	@Override
	public void setOnCompletionListener(TMPCPlayer.OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	@Override
	public void setOnErrorListener(TMPCPlayer.OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	@Override
	public void setOnRecodeListener(TMPCPlayer.OnRecodeListener listener) {
		mOnRecodeListener = listener;
	}

	@Override
	public void setOnVideoSizeChangedListener(TMPCPlayer.OnVideoSizeChangedListener listener) {
        if (listener == null) {
            Log.e(TAG, "Error: video_size_change_listener is null");
            return;
        }

        Log.e(TAG, "set Listner");
		mOnVideoSizeChangedListener = listener;
	}
	
	/**
	 * Works on TmbPlayerObj, the asynchronous singleton, both for the status it writes and for the
	 * object it passes to the listener.
	 */
	private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() { 
		@Override
		public void onCompletion(IMediaPlayer mp) {
			Log.i(TAG, "Completion");
            TmbPlayerObj.mCurrentStatus = TMB_STATUS_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(TmbPlayerObj);
            }
		}
	};
	
	/** The function is not supported by TmbPlayer now */
	@Override
	public int getRawPicture888(int[] num){
        Log.w(TAG, "getRawPicture888 is not supported!");
		return -1;
	}
	
	@Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.i(TAG, "onInfo: what = " + what + " extra = " + extra);
    	switch(what) {
        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            // A first rendered frame restores the retry budget and lets onSeekComplete forward
            // later seek completions.
            mRetryCount = 3;
            mIsRendered = true;
            if(mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingComplete(this);
            }
            break;

           case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                   Log.e(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
                   break;

           case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                   Log.i(TAG, "MEDIA_INFO_NOT_SEEKABLE");
                   break;

           case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                   Log.i(TAG, "MEDIA_INFO_METADATA_UPDATE");
                   break;

           case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                   Log.i(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                   break;

           case MediaPlayer.MEDIA_INFO_UNKNOWN:
                   Log.e(TAG, "MEDIA_INFO_UNKNOWN");
                   break;
               
           // The listener and changeState(5) are guarded by state being at least 3. Buffering end
           // calls only changeState, which is empty.
           case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                   Log.i(TAG, "MEDIA_INFO_BUFFERING_START");
                   int w = mMediaPlayer.getVideoWidth();
                   int h = mMediaPlayer.getVideoHeight();
                   Log.i(TAG, "w=" + w + " h=" + h);
                   if(mOnBufferingUpdateListener != null && state >= 3) {
                       mOnBufferingUpdateListener.onBufferingBegin(this);
                       changeState(5);
                   }
                   break;
            
           case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                   Log.i(TAG, "MEDIA_INFO_BUFFERING_END");
                   changeState(6);
                   break;

           case 703:
                   Log.e(TAG, "703: what=" + what + " extra=" + extra);
                   break;

           case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                   Log.e(TAG, "Unsupported subtile");
                   break;

           case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                   Log.e(TAG, "Subtile timed out");
                   break;
    	}
    	
		// Returns false for every case.
		return false;
    }
	
	public void onSeekComplete(MediaPlayer mp) {
		Log.i(TAG, "onSeekComplete!");
        // Seek completions that arrive before the first video frame is rendered are not forwarded.
        if (mIsRendered && (mOnSeekCompleteListener != null)) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }
    
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    	Log.i(TAG, "onVideoSizeChanged width=" + width + " height=" + height);
    	// A zero width or height is logged and not forwarded to the listener.
    	if(width == 0 || height == 0) {  
    		Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");  
    		return;  
    	}
    	if(mOnVideoSizeChangedListener != null) {
    		mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
    	}
    }
    
    /**
     * Stores the duration so that getDuration skips the native query, sizes the surface to the
     * video's width and height, applies any pending seek and reports buffering complete before
     * calling start().
     */
    public void onPrepared(MediaPlayer mp) {
    	changeInsideStatus(TMB_STATUS_PREPARED);

    	int w = mp.getVideoWidth();
    	int h = mp.getVideoHeight();

    	// A null Locale makes String.format apply no localization.
    	String info = String.format(null, "Video width: %d, height: %d, duration: %d", w, h, mp.getDuration());
		Log.i(TAG, info);
    	
    	mDuration = mp.getDuration(); 
    	
    	mHolder.setFixedSize(w, h);
    	
    	mIsPrepared = true;
    	
    	if(mSeekPos > 0) {
    		seekTo(mSeekPos, 0);
    		mSeekPos = 0;    		
    	}
    	if(mOnBufferingUpdateListener != null) {
    		mOnBufferingUpdateListener.onBufferingComplete(this);
    	}
		start();
    }
    
    public void onCompletion(MediaPlayer mp) {
    	Log.i(TAG, "onCompletion called!");
    	isStarted = false;
		changeState(1);
    	if(mOnCompletionListener != null) {
    		mOnCompletionListener.onCompletion(this);
    	}
    }

    /**
     * Moves the status to ERROR, reports selected codes, then spends one retry on replaying mUrl
     * or, when none are left, reports code 6.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(TAG, "Error: TmbPlayer is error, errorID: " + what + " ,more info:" + extra);
        changeInsideStatus(TMB_STATUS_ERROR);

        // report some error ids to the listener with player error codes
        switch(what) {
        // UNKNOWN is reported as 8 only once the retries are spent. SERVER_DIED is reported as 27
        // every time, and the retry below still runs.
        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            Log.e(TAG, "MEDIA_ERROR_UNKNOWN");
            if (mRetryCount < 0) {
                if (null != mOnErrorListener) {
                    mOnErrorListener.onError(this, 8, extra);
                }
            }
            break;
                
        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
            Log.e(TAG, "Timeout Error");
            break;

        case MediaPlayer.MEDIA_ERROR_MALFORMED:
            Log.e(TAG, "MALFORMED Error");
            break;
            
        case MediaPlayer.MEDIA_ERROR_IO:
            Log.e(TAG, "IO Error");
            break;
            
        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            Log.e(TAG, "MEDIA_ERROR_SERVER_DIED");
            if (null != mOnErrorListener) {
                mOnErrorListener.onError(this, 27, extra);
            }
            break;
                
        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            Log.e(TAG, "unsupported Error");
            break;

        case 0x80000000:
            Log.e(TAG, "System Error");
            break;

        default:
            Log.e(TAG, "Default error id");
            break;
        }
        
        // retry while retries remain
        if(--mRetryCount >= 0) {
        	reset();
        	try {
        		setDataSource(mUrl);
				start();
			} catch (Exception e) {
				Log.e(TAG, "Error: TmbPlayer set data source occurs exception, url: " + mUrl);
				e.printStackTrace();
				// The recursive call spends one more retry, so a url that keeps failing ends the
				// chain once mRetryCount goes negative.
				onError(null, -1024, -1);
			}
        } else {
            // Both branches report 6 to the listener; a -1004 in what or extra only adds a log
            // line.
            if ((-1004 == extra) || (-1004 == what)) {
                Log.e(TAG, "Error: Stream IO is invalid");

                if (null != mOnErrorListener) {
                    mOnErrorListener.onError(this, 6, extra);
                }
            } else {
                if (null != mOnErrorListener) {
                    mOnErrorListener.onError(this, 6, extra);
                }
            }
        }
        
    	return true;
	}

    /**
     * mPreparedListener and mCompletionListener assign mCurrentStatus directly; every other status
     * change in this class goes through here.
     */
    private void changeInsideStatus(int status) {
    	mCurrentStatus = status;
    }
    
	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.setScreenOnWhilePlaying(screenOn);
		}
	}
   
	private void handleException(Exception e) {
        Log.e(TAG, "Error: tmbPlayer occurs exception: " + e.toString() + " while inside status: " + mCurrentStatus);
		e.printStackTrace();
	}
	
	/**
	 * Creates the list on first use and keeps it afterwards, even when it becomes empty.
	 */
	private static void initTaskList(){
		if(TmbPlayerObjs == null){
			TmbPlayerObjs = new ArrayList<LTTmbPlayer>();
		}
	}
	
	/**
	 * Gives 0 when the list was never created.
	 */
	private static int getTaskListSize(){
		int taskSize = 0;

		if(TmbPlayerObjs != null){
			taskSize = TmbPlayerObjs.size();
		}

		return taskSize;
	}
	
	/**
	 * Static, so it reaches tasks only through the static list and acts on index 0, whichever
	 * instance's handler received the message.
	 */
	static final class TemPlayerHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			LTTmbPlayer task;
			
			switch (msg.what) {
			case MSG_SYNC_CREATED:
				Log.d(TAG, "Sync TmbPlayer is created");
				// The worker has already assigned mMediaPlayer to this task, so registerListeners
				// and syncPlay find a native player.
				task = TmbPlayerObjs.get(0);
				task.registerListeners();
				task.setScreenOnWhilePlaying(true);
				task.syncPlay();
				break;

			case MSG_DELAY_RELEASE:
				synchronized(TmbPlayerObjs) {
					task = TmbPlayerObjs.get(0);
				}
				// release repeats its list checks here. A task that still has no native player and
				// is not IDLE posts another MSG_DELAY_RELEASE.
				task.release();
				break;
			}	
		}
	}
}
