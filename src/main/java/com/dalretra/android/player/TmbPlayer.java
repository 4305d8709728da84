/*
 * Wraps Android's MediaPlayer behind the TMPCPlayer API. When mIsPlayingByMedia is false, most
 * public methods pass straight to the inherited TMPCPlayer behaviour instead. Asynchronous mode
 * keeps one shared instance, built by createPlayer or createPlayer_2; start() calls prepareAsync,
 * and onPrepared applies any pending seek and calls start() again to begin playback. Synchronous
 * mode keeps up to two instances in the static TmbPlayerObjs list, and only the first may play.
 * Its MediaPlayer is built on a worker thread and finished on TemPlayerHandler, and releasing the
 * first entry starts the second. mInsideStatus tracks the MediaPlayer lifecycle, while the
 * inherited state field holds the values callers read; onError retries a limited number of times
 * before notifying the error listener.
 */
package com.dalretra.android.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The instance registers itself for every MediaPlayer callback and turns each callback into calls
 * on the listener fields inherited from TMPCPlayer, such as mOnCompletionListener and
 * mOnErrorListener, passing itself rather than the MediaPlayer.
 */
public class TmbPlayer extends TMPCPlayer implements MediaPlayer.OnBufferingUpdateListener,
	MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
	MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener{
	
	private static final String TAG = "TmbPlayer";	// 日志标识
	
	/**
	 * Internal lifecycle values stored in mInsideStatus. getState folds them into the parent's
	 * state numbers; ERROR and UNKNOWN have no case there and come out as -1.
	 */
	private static final int TMB_STATUS_IDLE = 0;	// TmbPlayer内部状态常量   = idle
	private static final int TMB_STATUS_INITED = 1;	// inited
	private static final int TMB_STATUS_PREPARING = 2;	// preparing
	private static final int TMB_STATUS_PREPARED = 3;	// prepared
	private static final int TMB_STATUS_SEEKING = 4; // seeking
	private static final int TMB_STATUS_STARTED = 5; // started
	private static final int TMB_STATUS_PAUSED = 6;	// paused
	private static final int TMB_STATUS_COMPLETED = 7; // completed
	private static final int TMB_STATUS_STOPPED = 8; // stopped
	private static final int TMB_STATUS_ERROR = 9; // error
	private static final int TMB_STATUS_RELEASE = 10; // released
	private static final int TMB_STATUS_UNKNOWN = -1; // unknown status
	
	/**
	 * Message codes handled by TemPlayerHandler; both messages act on the first entry of
	 * TmbPlayerObjs, not on the instance that sent them.
	 */
	private static final int MSG_SYNC_CREATED = 0;	// tmbPlayer是否创建	 
	private static final int MSG_DELAY_RELEASE = 1;	// 延时销毁需要
	
	/**
	 * Synchronous-mode queue: index 0 is the only instance allowed to play, and createSyncPlayer
	 * keeps the size at two or fewer. initTaskList creates it lazily, so it stays null until the
	 * first createSyncPlayer call.
	 */
	private static volatile List<TmbPlayer> TmbPlayerObjs = null;	// TmbPlayer类静态实例
	/**
	 * Shared asynchronous-mode instance; release() sets it back to null so the next createPlayer_2
	 * builds a fresh object.
	 */
	private static TmbPlayer TmbPlayerObj = null;
	/**
	 * Volatile because in synchronous mode the worker thread in start(int) assigns it while other
	 * threads read it.
	 */
	private volatile MediaPlayer mMediaPlayer;	// TmbPlayer系统类
	
	private Context mContext;
	private boolean mIsAsynMode;	// 同步/异步模式
	/**
	 * Set only by onPrepared and cleared by stop() and reset(); start() uses it to choose between
	 * playing and calling prepareAsync.
	 */
	private boolean mIsPrepared = false;	// mediaplayer异步模式是否prepared
	/**
	 * Becomes true on the first MEDIA_INFO_VIDEO_RENDERING_START; until then onSeekComplete does
	 * not forward seek completions.
	 */
	private boolean mIsRendered = false;	// 异步模式是否渲染完成
	private volatile int mInsideStatus = -1;
	/**
	 * Position requested through start(int) before preparation finished; onPrepared seeks there if
	 * it is above zero and then sets it back to 0.
	 */
	private int mSeekPos = 0;		// 异步模式是否seek
	/**
	 * -2 means not fetched yet; getDuration caches any value of -1 or more, and onPrepared fills
	 * it from the MediaPlayer.
	 */
	private int mDuration = -2;	// 视频总时长
	/**
	 * Error retry budget, decremented by each onError and restored to 3 when video rendering
	 * starts.
	 */
	private int mRetryCount = 3;	// 出错重试最大次数
	private String mUrl = null;		// 播放地址
	private String mPackageName = null;
	/**
	 * Selects the engine: true uses mMediaPlayer, false makes the overrides defer to the
	 * TMPCPlayer superclass. Only initTMPCPlayer sets it to false.
	 */
	private boolean mIsPlayingByMedia = true;	// 是否是系统播放器播放
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread creating this object,
	 * so instances must be built on a Looper thread. Messages posted from the worker thread are
	 * then handled there.
	 */
	private Handler mTemPlayerHandler = new TemPlayerHandler();
	
	/**
	 * Dalretra 播放器静态工厂方法，等同于createPlayer_2<br>
	 * Temobi播放器采用单例模式，同一时间，程序中只能有一个TmbPlayer实例运行，若需要创建新的TmbPlayer对象，<br>
	 * 调用此方法对原有的对象的参数进行设置，无需先释放
	 * @param packageName 	应用包名
	 * @param playUrl 		播放地址
	 * @param simId 		未使用
	 * @param proxyHost 	未使用
	 * @param proxyPort		未使用
	 * @param cmmmName 		未使用
	 * @param holder 		视图绘制容器
	 * @return 				返回单例的TmbPlayer实例
	 */
	public static TMPCPlayer createPlayer(String packageName
			, String playUrl, byte simId, String proxyHost, int proxyPort 
			, String cmmmName, SurfaceHolder holder) throws ParamaterFormatException {
		
		// Same behaviour as createPlayer_2, returned through the wider TMPCPlayer type; the sim,
		// proxy and name arguments are not used by either method.
		return createPlayer_2(packageName, playUrl, simId, proxyHost, proxyPort, cmmmName, holder);
	}
	
	/**
	 * Dalretra 播放器静态工厂方法,采用系统播放器<br>
	 * Temobi播放器采用单例模式，同一时间，程序中只能有一个TmbPlayer实例运行，若需要创建新的TmbPlayer对象，<br>
	 * 调用此方法对原有的对象的参数进行设置，无需先释放
	 * @param packageName 	应用包名
	 * @param playUrl 		播放地址
	 * @param simId 		未使用
	 * @param proxyHost 	未使用
	 * @param proxyPort		未使用
	 * @param cmmmName 		未使用
	 * @param holder 		视图绘制容器
	 * @return 				返回单例的TmbPlayer实例，设置播放地址出错时返回null
	 */
	public static TmbPlayer createPlayer_2(String packageName
			, String playUrl, byte simId, String proxyHost, int proxyPort 
			, String cmmmName, SurfaceHolder holder) throws ParamaterFormatException {
		Log.i(TAG, "Jni_version : 16.06.14.7");
		// An empty package name or a null holder throws before any state changes. When both are
		// missing, the holder message overwrites the package message.
		if (TextUtils.isEmpty(packageName) || holder == null) {
			String errMsg = "Error: TmbPlayer need your package name";
			if (holder == null) {
				errMsg = "Error: TmbPlayer need your surface holder";
			}
			Log.e(TAG, errMsg);
			throw new ParamaterFormatException(errMsg);
		}
		// The first call builds the asynchronous instance with its MediaPlayer. Later calls reuse
		// it and reset the MediaPlayer to idle, because setDataSource is only legal from the idle
		// state.
		if (TmbPlayerObj == null) {
			TmbPlayerObj = new TmbPlayer(true);
			TmbPlayerObj.mPackageName = packageName;
			TmbPlayerObj.mUrl = playUrl;
		} else { 
			// 复用已有实例：重置后使用新的参数
			TmbPlayerObj.mPackageName = packageName;
			TmbPlayerObj.mUrl = playUrl;
			TmbPlayerObj.reset();
		}
		
		// setDataSource handles IllegalStateException itself; IOException and
		// IllegalArgumentException reach this catch. The method then returns null, while
		// TmbPlayerObj keeps the new URL but has no new display.
		try {
			TmbPlayerObj.setDataSource(TmbPlayerObj.mUrl);
		} catch (Exception e) {
			Log.e(TAG, "Set data source occurs exception");
			return null;
		}
		// The holder must be stored here because onPrepared later calls holder.setFixedSize with
		// the video size.
		TmbPlayerObj.holder = holder;
		TmbPlayerObj.setDisplay(holder);

		return TmbPlayerObj;
	}
	
	/**
	 * Any null argument throws. A full list of two has its second entry replaced: for [A, B],
	 * calling createSyncPlayer(C) gives [A, C]. Lists of zero or one simply grow, and any larger
	 * size throws.
	 */
	public static TmbPlayer createSyncPlayer(Context context, String playUrl,
			SurfaceHolder holder) throws ParamaterFormatException, Exception {
		if (context == null 
				|| holder == null || playUrl == null) {
			throw new ParamaterFormatException("Parameters are invalid");
		}
		initTaskList();
		TmbPlayer newTask = new TmbPlayer(context, playUrl, holder);
		int taskSize = getTaskListSize();
		switch (taskSize) {
		case 2:
			synchronized (TmbPlayerObjs) {
				TmbPlayerObjs.set(1, newTask);
			}
			break;
		case 1:
		case 0:
			TmbPlayerObjs.add(newTask);
			break;
		default:
			String errorDesc = "TmbPlayer instance size exceeded two, " +
					"current size: " + taskSize;
			Log.e(TAG, errorDesc);
			throw new Exception(errorDesc);
		}
		return newTask;
	}
	
	/**
	 * The synchronous constructor creates no MediaPlayer; one is made only when this instance is
	 * first in the list and start(int) is called with a position of 0 or more.
	 */
	private TmbPlayer(Context context, String playUrl, SurfaceHolder holder) {
		mContext = context;
		mUrl = playUrl;
		this.holder = holder;
		mIsAsynMode = false;
		
		changeInsideStatus(TMB_STATUS_IDLE);
	}
	
	/**
	 * Only called with true. A false argument would leave the object with no MediaPlayer and
	 * status -1. The listeners, including onPrepared, are registered right after the MediaPlayer
	 * is made.
	 */
	private TmbPlayer(boolean asynMod) {
		// 异步模式创建系统播放器实例，预先实例化对象，后续通过setDataSource设置来进行参数更改
		if (asynMod) {
			mIsAsynMode = true;
			mMediaPlayer = new MediaPlayer();
			changeInsideStatus(TMB_STATUS_IDLE);
			registerListeners();
		}
	}
	
	@Deprecated
	@Override
	public final int getTPlayerState() {
		return getState();
	}
	
	/**
	 * 功能说明：
	 * 获得当前播放器状态<br>
	 * 使用场景：
	 * 在程序中，会根据需要判断当前播放器是否处于某些时间节点，如需要判断播放器是否处于prepared状态，来做进一步动作
	 * @return 播放器状态值，状态未知时返回-1
	 */
	public final int getState(){
		// When delegating, the parent's own state is returned. Otherwise the mapping matches the
		// values this class passes to changeState: preparing or prepared gives 2 (as in start()),
		// paused gives 4 (as in pause()), and started gives 6 (as in startVideoPlayback()).
		int state = -1;
		if (!mIsPlayingByMedia) {
			state = super.getTPlayerState();
			return state;
		}
		
		switch (mInsideStatus) {
		case TMB_STATUS_IDLE:
		case TMB_STATUS_INITED:
		case TMB_STATUS_RELEASE:
			state = 0;
			break;
		case TMB_STATUS_PREPARING:
		case TMB_STATUS_PREPARED:
			state = 2;
			break;
		case TMB_STATUS_SEEKING:
			state = 5;
			break;
		case TMB_STATUS_STARTED:
			state = 6;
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
			break;
		}
		return state;
	}
	
	/**
	 * Does nothing when there is no MediaPlayer, which is what synchronous mode sees if
	 * MediaPlayer.create returned null.
	 */
	private void registerListeners() {
		if (mMediaPlayer == null) {
			Log.e(TAG, "Can't register listener by system player is null");
			return;
		}
		mMediaPlayer.setOnBufferingUpdateListener(this);
		mMediaPlayer.setOnCompletionListener(this);
		mMediaPlayer.setOnVideoSizeChangedListener(this);
		mMediaPlayer.setOnSeekCompleteListener(this);
		mMediaPlayer.setOnErrorListener(this);
		mMediaPlayer.setOnInfoListener(this);
		// Synchronous mode skips onPrepared because MediaPlayer.create hands back an already
		// prepared player.
		if (mIsAsynMode) {
			// 异步等待播放器准备完成通知
			mMediaPlayer.setOnPreparedListener(this);
		}
	}
	
	@Override
	public final void setDisplay(SurfaceHolder holder) {
		// The superclass gets the holder for the other engine. The MediaPlayer only gets it if one
		// exists; synchronous instances instead pass the holder to MediaPlayer.create.
		super.setDisplay(holder);
		setVideoDisplay(holder);
	}
	
	private void setVideoDisplay(SurfaceHolder holder) {
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void setDataSource(String path) throws IllegalStateException,
			IOException, IllegalArgumentException {
		// On success the status becomes INITED. An IllegalStateException is logged and swallowed,
		// leaving the status as it was.
		Log.i(TAG, "setDataSource path= " + path);
		if (!mIsPlayingByMedia) {
			super.setDataSource(path);
			return;
		}
		try {
			mMediaPlayer.setDataSource(path);
			changeInsideStatus(TMB_STATUS_INITED);
		} catch (IllegalStateException e) {	// 捕获状态转换出错异常
			handleException(e);
		}
	}
	
	private boolean isMediaPlayerInvalid() {
		return mMediaPlayer == null;
	}

	/**
	 * 功能说明：
	 * 播放指定地址的视频内容<br>
	 * 使用场景：
	 * 在播放视频时使用，异步模式下未prepared时先调用prepareAsync<br>
	 * @throws OperationException 
	 */
	@Override
	public void start() throws OperationException {
		Log.i(TAG, "start called!");
		if (!mIsPlayingByMedia) {
			super.start();
			return;
		}
		// Asynchronous mode only. The first call sets state 2 and calls prepareAsync. onPrepared
		// then calls start() again, and this time mIsPrepared is true, so playback begins. In
		// synchronous mode this method does nothing.
		if (mIsAsynMode) {
			if (mIsPrepared) {
				startVideoPlayback();
			} else {	// 不进行异常捕获，prepareAsync执行的时间是不可准的，更重要的是错误状态的捕获在异步模式下捕获不到
				changeState(2);
				prepareAsync();
			}
		}	// 同步模式由start(int startPos)负责，此处不做处理
	}
	
	@Override
	public void start(int startPos) throws OperationException {
		Log.i(TAG, "start " + startPos);
		if (!mIsPlayingByMedia) {
			super.start(startPos);
			return;
		}
		if (mIsAsynMode) {
			// A negative position resumes the MediaPlayer directly, skipping the preparation
			// checks, in both modes.
			if (startPos < 0) { 	// -1为继续播放
				mMediaPlayer.start();
				changeInsideStatus(TMB_STATUS_STARTED);
				return;
			}
			// Before preparation, the position is remembered and MediaPlayer.prepareAsync is
			// called directly, so mInsideStatus is not moved to PREPARING here, unlike in
			// prepareAsync().
			if (!mIsPrepared) {
				mSeekPos = startPos;
				// 不进行异常捕获，prepareAsync执行的时间是不可准的，更重要的是错误状态的捕获在异步模式下捕获不到
				mMediaPlayer.prepareAsync();
			} else {
				// For example, start(5000) on a prepared player seeks to 5000 and then plays;
				// start(0) plays from the current position without seeking.
				if (startPos > 0) {
					seekTo(startPos, 0);
				}
				startVideoPlayback();
			}
			isStarted = true;
		} else {
			if (startPos < 0) {		// -1为继续播放
				mMediaPlayer.start();
				changeInsideStatus(TMB_STATUS_STARTED);
				return;
			}
			// Only the head of the queue may play. A second instance returns here and is started
			// later by release() on the first one, through start(0).
			TmbPlayer task1 = TmbPlayerObjs.get(0);
			if (this != task1) {
				Log.d(TAG, "Try to start non-first task, delay to " +
							"the first task finished");
				return;
			}
			// MediaPlayer.create prepares synchronously, so it runs on a worker thread. The thread
			// reads index 0 again instead of using this, stores the player, marks it PREPARED, and
			// posts MSG_SYNC_CREATED so playback starts on the handler's thread.
			if (mMediaPlayer == null) {
				Thread createSynPlayerFlow = new Thread() {
					@Override
					public void run() {
						if (TmbPlayerObjs != null 
								&& TmbPlayerObjs.size() > 0) {
							TmbPlayer task1 = TmbPlayerObjs.get(0);
							task1.mMediaPlayer = MediaPlayer.create(
									task1.mContext,
									Uri.parse(task1.mUrl),
									task1.holder);
							task1.changeInsideStatus(TMB_STATUS_PREPARED);
							Log.i(TAG, "System Player is available now");
							Message msg = 
									task1.mTemPlayerHandler.obtainMessage(
											MSG_SYNC_CREATED);
							task1.mTemPlayerHandler.sendMessageDelayed(msg, 1);
						} else {
							Log.e(TAG, "Error: can't create System player by " +
									"TmbPlayer list is invalid");
						}
						
					}
				};
				// PREPARING is set before the thread starts, so a release() during creation sees a
				// non-idle status with no player and retries later through MSG_DELAY_RELEASE.
				changeInsideStatus(TMB_STATUS_PREPARING);
				createSynPlayerFlow.start();
			} else {
				// Reached when a MediaPlayer already exists for the head instance: listeners are
				// registered again and playback starts at once.
				registerListeners();
				changeInsideStatus(TMB_STATUS_PREPARED);
				syncPlay();
				changeInsideStatus(TMB_STATUS_STARTED);
			}
		}
	}
	
	private void syncPlay() {
		// Does nothing if creation produced no MediaPlayer.
		if (!isMediaPlayerInvalid()) {
			changeInsideStatus(TMB_STATUS_STARTED);
			mMediaPlayer.start();
		}
	}
	
	private boolean isStated() {
		return isStarted;
	}

	/**
	 * 功能说明：
	 * 暂停视频播放<br>
	 * 使用场景：
	 * 暂停正在播放的视频，和继续播放视频结合使用<br>
	 * @throws OperationException 
	 */
	@Override
	public void pause() throws OperationException {
		Log.i(TAG, "pause called!");
		if (!mIsPlayingByMedia) {
			super.pause();
		} else {
			// The reported state changes before MediaPlayer.pause is called, and the internal
			// status changes after it.
			changeState(4);
			mMediaPlayer.pause();
			changeInsideStatus(TMB_STATUS_PAUSED);
		}
	}
	
	private void startVideoPlayback() {
		// Shared by start() and start(int) once preparation is done; keeps state 6 and STARTED in
		// step with each other.
		changeState(6);
		mMediaPlayer.start();
		changeInsideStatus(TMB_STATUS_STARTED);
	}

	/**
	 * 功能说明：
	 * 定位到指定时间<br>
	 * 使用场景：
	 * 定位到视频的指定位置，和播放时间控制条结合使用<br>
	 * @throws OperationException 
	 */
	@Override
	public void seekTo(int msec, int iFlags) throws OperationException {
		Log.i(TAG, "seekTo msec= " + msec);
		if (!mIsPlayingByMedia) {
			super.seekTo(msec, iFlags);
			return;
		}
		// iFlags is not passed to MediaPlayer. The result arrives later through onSeekComplete.
		mMediaPlayer.seekTo(msec);
	}

	/**
	 * 功能说明：
	 * 停止播放视频<br>
	 * 使用场景：
	 * 停止播放当前视频，和start方法配合使用<br>
	 */
	@Override
	public final void stop() {
		if (!mIsPlayingByMedia) {
			try {
				super.stop();
			} catch (OperationException e) {
				e.printStackTrace();
			}
			return;
		}
		// A stopped MediaPlayer must be prepared again before it can play, so mIsPrepared is
		// cleared and the next start() goes back through prepareAsync. The holder's keep-screen-on
		// flag is dropped only if screenOnWhilePlaying is set.
		if (mIsAsynMode) {
			changeState(1);
			mMediaPlayer.stop();
			changeInsideStatus(TMB_STATUS_STOPPED);
			mIsPrepared = false;
			if (screenOnWhilePlaying && holder != null) {
				holder.setKeepScreenOn(false);
			}
		} else {
			Log.e(TAG, "Stop do nothing");
		}
	}

	@Override
	public final void reset() {
		// Returns the MediaPlayer to idle so setDataSource can be called again; it is used by
		// createPlayer_2 and by the retry in onError.
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.reset();
			changeInsideStatus(TMB_STATUS_IDLE);
			mIsPrepared = false;
		}
	}

	/**
	 * 功能说明：
	 * 开始录制<br>
	 * 系统播放器播放时不支持<br>
	 */
	@Override
	public void StartRecord(String file, int protocol) {
		// Recording exists only in the superclass engine; with MediaPlayer the call only logs a
		// warning.
		if (!mIsPlayingByMedia) {
			super.StartRecord(file, protocol);
			return;
		}
		Log.w(TAG, "StartRecord is not supported!");
	}
	
	@Override
	public void StopRecord() {
		if (!mIsPlayingByMedia) {
			super.StopRecord();
			return;
		}
		Log.w(TAG, "StopRecord is not supported!");
	}
	
	@Override
	protected final void changeState(int newState) {
		state = newState;
	}
	
	/**
	 * 功能说明：
	 * 释放播放器和其他资源<br>
	 * 使用场景：
	 * 释放播放器和播放相关的一切资源<br>
	 * 
	 */
	@Override
	public final void release() {
		// The delegating path also clears the shared asynchronous instance.
		if (!mIsPlayingByMedia) {
			super.release();
			TmbPlayerObj = null;
			return;
		}
		
		// Asynchronous release happens only once: a second call finds mMediaPlayer null and does
		// nothing.
		if (mIsAsynMode) {
			if (!isMediaPlayerInvalid()) {
				mMediaPlayer.release();
				mMediaPlayer = null;
				changeState(0);
				changeInsideStatus(TMB_STATUS_RELEASE);
				TmbPlayerObj = null;
				Log.i(TAG, "-------------- TmbPlayer is closed -----------------------");
			}
			return;
		}
		int taskSize = TmbPlayerObjs.size();
		switch (taskSize) {
		// With one entry, a live player is released and the entry removed. An instance that never
		// started (IDLE) is just removed. Any other case, such as creation still running, is
		// retried every 20 ms through MSG_DELAY_RELEASE.
		case 1:	{
			TmbPlayer task = TmbPlayerObjs.get(0);
			if (this != task) {
				Log.e(TAG, "Error: task size is 1 and curent task isn't equal it");
				return;
			}
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
				TmbPlayerObjs.remove(0);
				Log.i(TAG, "-------------- TmbPlayer is closed -----------------------");
			} else if (mInsideStatus == TMB_STATUS_IDLE) {
				// 未启动过的任务没有系统播放器，直接移除
				TmbPlayerObjs.remove(0);
			} else {
				Message msg = mTemPlayerHandler.obtainMessage(
						MSG_DELAY_RELEASE);
				mTemPlayerHandler.sendMessageDelayed(msg, 20);
			}
		}break;
		// Example: for [A, B], releasing A with a player gives [B], then B.start(0) begins
		// creating B's MediaPlayer. Releasing B only removes it from the list, and A keeps
		// playing.
		case 2: {
			TmbPlayer task1 = TmbPlayerObjs.get(0);
			if (this == task1) {
				if (mMediaPlayer != null) {
					mMediaPlayer.release();
					mMediaPlayer = null;
					TmbPlayerObjs.remove(0);
					TmbPlayer player = TmbPlayerObjs.get(0);
					try {
						player.start(0);
					} catch (Exception e) {
						Log.e(TAG, "Error: try to start task2 fail");
						break;
					}
				} else if (mInsideStatus == TMB_STATUS_IDLE) {
					TmbPlayerObjs.remove(0);
					try {
						TmbPlayerObjs.get(0).start(0);
					} catch (Exception e) {
						Log.e(TAG, "Error: try to start task2 fail");
					}
				} else {
					Message msg = mTemPlayerHandler.obtainMessage(
							MSG_DELAY_RELEASE);
					mTemPlayerHandler.sendMessageDelayed(msg, 20);
				}
			} else {
				TmbPlayer task2 = TmbPlayerObjs.get(1);
				if (this == task2) {
					TmbPlayerObjs.remove(1);
				} else {
					Log.e(TAG, "Error: Release a unknown TmbPlayer object");
				}
				
			}
		}break;
		// Sizes of 0 or more than two are only logged, and nothing is released.
		default:
			Log.e(TAG, "taskSize is invalid when release: " + taskSize);
			break;
		}
	}

	/**
	 * 功能说明：
	 * 判断当前播放器是否正在播放<br>
	 * 使用场景：
	 * 与getState方法结合使用<br>
	 * @return boolean true-正在播放
	 * 				   false-没有播放
	 */
	@Override
	public final boolean isPlaying() {
		if (!mIsPlayingByMedia) {
			return super.isPlaying();
		}
		
		// Based only on the internal status, so PAUSED, SEEKING or COMPLETED all count as not
		// playing.
		return TMB_STATUS_STARTED == mInsideStatus;
	}

	@Override
	public final boolean isPausable() {
		if (!mIsPlayingByMedia) {
			return super.isPausable();
		}
		
		// Before preparation mDuration is -2, and MediaPlayer reports -1 when the duration is
		// unknown; both make this false.
		return getDuration() > 0;
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		
	}
	
	/**
	 * 功能说明：
	 * 设置播放器的缓存时间<br>
	 * 系统播放器播放时忽略<br>
	 * @param bftime 缓冲时间
	 */
	@Override
	public void set_BufferTime(int bftime) {
		// Like the other tuning setters that follow, the value only reaches the superclass engine;
		// with MediaPlayer it is dropped without a warning.
		if (!mIsPlayingByMedia) {
			super.set_BufferTime(bftime);
		}
	}
	
	/**
	 * 功能说明：
	 * 设置播放器的链接类型<br>
	 * 系统播放器播放时忽略<br>
	 * @param type 链接类型
	 */
	@Override
	public void set_LinkType(int type) {
		if (!mIsPlayingByMedia) {
			super.set_LinkType(type);
		}
	}
	
	/**
	 * 功能说明：
	 * 设置播放器的监听<br>
	 * 系统播放器播放时不支持<br>
	 * @param monitor  0:不监听 1:监听
	 */
	@Override
	public void set_moniter(int monitor) {
		if (!mIsPlayingByMedia) {
			super.set_moniter(monitor);
			return;
		}
		Log.w(TAG, "set_moniter is not supported!");
	}
	
	/**
	 * 功能说明：
	 * 设置缓存方式<br>
	 * 系统播放器播放时不支持<br>
	 * @param mode 缓存方式
	 */
	@Override
	public void set_BufferMode(int mode) {
		if (!mIsPlayingByMedia) {
			super.set_BufferMode(mode);
			return;
		}
		Log.w(TAG, "set_BufferMode is not supported!");
	}

	/**
	 * 功能说明：
	 * 设置是否禁止使用硬解码<br>
	 * 系统播放器播放时不支持<br>
	 * @param disable 是否禁用硬解码
	 */
	@Override
	public void disableHardwareCodec(int disable) {
		if (!mIsPlayingByMedia) {
			super.disableHardwareCodec(disable);
			return;
		}
		Log.w(TAG, "disableHardwareCodec is not supported");
	}
	
	/**
	 * 功能说明：
	 * 设置是否启用加速渲染<br>
	 * 系统播放器播放时忽略<br>
	 * @param enable
	 *            1：加速，0：不加速
	 */
	@Override
	public void EnableAccelerateVideoRender(int enable) {
		if (!mIsPlayingByMedia) {
			super.EnableAccelerateVideoRender(enable);
		}
	}

	/**
	 * 功能说明：
	 * 设置seek模式<br>
	 * 系统播放器播放时忽略<br>
	 * @param mode seek模式
	 */
	@Override
	public void setSeekMode(int mode) {
		if (!mIsPlayingByMedia) {
			super.setSeekMode(mode);
		}
	}

	/**
	 * 功能说明：
	 * 设置是否禁止使用Http range头<br>
	 * 系统播放器播放时不支持<br>
	 * @param disable 是否禁用
	 */
	@Override
	public void DisableHttpRangeField(boolean disable) {
		if (!mIsPlayingByMedia) {
			super.DisableHttpRangeField(disable);
			return;
		}
		
		Log.w(TAG, "DisableHttpRangeField is not supported!");
	}
	
	
	/**
	 * 功能说明：
	 * 设置点播或直播模式<br>
	 * 系统播放器播放时不支持<br>
	 * @param instant_mode true 直播   
	 * 					  false 点播
	 * @param instant_link_type 链接类型
	 */
	@Override
	public void SetInstantMode(boolean instant_mode, int instant_link_type) {
		if (!mIsPlayingByMedia) {
			super.SetInstantMode(instant_mode, instant_link_type);
			return;
		}
		Log.w(TAG, "SetInstantMode is not supported!");
	}
	
	/**
	 * 功能说明：
	 * 播放过程中设置缓存时间<br>
	 * 系统播放器播放时忽略<br>
	 * @param  targetTime 缓存时间
	 */
	@Override
	public void SetShouldBufferTime(int targetTime){
		if (!mIsPlayingByMedia) {
			super.SetShouldBufferTime(targetTime);
		}
	}
	
	/**
	 * 功能说明：
	 * 获取节目列表的tag字符串<br>
	 * 系统播放器播放时返回null<br>
	 * @return  返回tag字符串
	 */
	@Override
	public String getProgramsTag() {
		if (!mIsPlayingByMedia) {
			return super.getProgramsTag();
		}
		// The program-list queries below have no MediaPlayer equivalent, so they return null or 0.
		return null;
	}
	
	/**
	 * 功能说明：
	 * 获取节目列表的节目数<br>
	 * 系统播放器播放时返回0<br>
	 * @return  返回当前列表节目数
	 */
	@Override
	public int getProgramNum() {
		if (!mIsPlayingByMedia) {
			return super.getProgramNum();
		}
		return 0;
	}
	
	/**
	 * 功能说明：
	 * 获取节目列表的当前播放节目号<br>
	 * 系统播放器播放时返回0<br>
	 * @return  返回当前播放节目号
	 */
	@Override
	public int getCurProgramNum() {
		if (!mIsPlayingByMedia) {
			return super.getCurProgramNum();
		}
		
		Log.w(TAG, "getCurProgramNum is not supported!");
		return 0;
	}
	
	/**
	 * 功能说明：
	 * 设置当前从几号节目开始播放<br>
	 * 系统播放器播放时不支持<br>
	 * @param programNum   节目号
	 */
	@Override
	public void setCurProgramNum(int programNum) {
		if (!mIsPlayingByMedia) {
			super.setCurProgramNum(programNum);
			return;
		}
		Log.w(TAG, "setCurProgramNum is not supported!");
	}
	
	/**
	 * 功能说明：
	 * 获取当前网络的总流量<br>
	 * 系统播放器播放时返回0<br>
	 * @return 流量数据
	 */
	@Override
	public int getNetworkTraffic() {
		if (!mIsPlayingByMedia) {
			return super.getNetworkTraffic();
		}
		return 0;
	}
	
	/**
	 * 功能说明：
	 * 获取视频瞬时码率<br>
	 * 系统播放器播放时返回0<br>
	 * @return 当前网络的视频瞬时码率
	 */
	@Override
	public int getNetworkSpeed() {
		if (!mIsPlayingByMedia) {
			return super.getNetworkSpeed();
		}
		
		return 0;
	}
	
	/**
	 * 功能说明：清除视频画面<br>
	 * 系统播放器播放时忽略<br>
	 */
	@Override
	public void ClearVideoSurface() {
		if (!mIsPlayingByMedia) {
			super.ClearVideoSurface();
		}
	}
	
	/**
	 * 判断当前播放器是否可以Seek<br>
	 * 系统播放器播放时以时长是否大于0判断<br>
	 * @return  true 可以 <br>
	 *         false 不可以
	 */
	@Override
	public boolean isSeekable() {
		if (!mIsPlayingByMedia) {
			return super.isSeekable();
		}
		
		return getDuration() > 0;
	}
	
	/**
	 * 功能说明：
	 * 频带信息解析<br>
	 * 系统播放器播放时返回null<br>
	 * @return  返回的是各个频带的值
	 */
	@Override
	public short[] getPsdInfo() {
		if (!mIsPlayingByMedia) {
			return super.getPsdInfo();
		}
		return null;
	}
	
	/**
	 * 功能说明：
	 * 获取流属性信息<br>
	 * @return  MediaInfo 流属性信息
	 */
	@Override
	public MediaInfo getMediaInfo(){
		if (!mIsPlayingByMedia) {
			return super.getMediaInfo();
		}
		// Returns the inherited mediaState as it stands; no method in this class fills it.
		return mediaState;
	}
	
	/**
	 * 功能说明：
	 * 获得当前播放器定位的时间<br>
	 * 使用场景：
	 * 在更新播放时间控制条时使用<br>
	 * @return int 当前播放时间的毫秒整数
	 */
	@Override
	public int getCurrentPosition() {
		if (!mIsPlayingByMedia) {
			return super.getCurrentPosition();
		}
		
		// Reads the MediaPlayer directly, so it needs a MediaPlayer to exist.
		return mMediaPlayer.getCurrentPosition();
	}
	
	/**
	 * 功能说明：
	 * 取得已经缓存的时间<br>
	 * 系统播放器播放时返回0<br>
	 * @return 缓冲时间（毫秒）
	 */
	@Override
	public int getAlreadyBufferTime() {
		if (!mIsPlayingByMedia) {
			return super.getAlreadyBufferTime();
		}
		return 0;
	}
	
	/**
	 * 功能说明：
	 * 获得当前视频的长度<br>
	 * 使用场景：
	 * 需要显示视频总长度的地方使用<br>
	 * @return int 当前视频的总播放长度，单位是毫秒
	 */
	@Override
	public int getDuration() {
		if (!mIsPlayingByMedia) {
			return super.getDuration();
		}
		
		// Any value of -1 or more is cached. For example, once onPrepared stores 120000, later
		// calls return it without asking the MediaPlayer. A call while PREPARING logs, returns -2,
		// and tries again next time.
		if (mDuration >= -1) {	// 已获取过时长，直接返回缓存值
			return mDuration;
		}
		switch (mInsideStatus) {
		case TMB_STATUS_PREPARED:
		case TMB_STATUS_STARTED:
		case TMB_STATUS_PAUSED:
		case TMB_STATUS_COMPLETED:
		case TMB_STATUS_STOPPED:
			mDuration = mMediaPlayer.getDuration();
			break;
		default:
			Log.e(TAG, "Error: Can't get duration in " + mInsideStatus + "status");
			break;
		}
		return mDuration;
	}

	/**
	 * 功能说明：
	 * 获取当前播放视频的高度<br>
	 * 使用场景：
	 * 需要显示视频高度的地方使用都可以<br>
	 * @return int 当前视频的高
	 */
	@Override
	public int getVideoHeight() {
		if (!mIsPlayingByMedia) {
			return super.getVideoHeight();
		}
		
		return mMediaPlayer.getVideoHeight();
	}
	
	/**
	 * 功能说明：
	 * 获取当前播放视频的宽度<br>
	 * 使用场景：
	 * 需要显示视频宽度的地方使用都可以<br>
	 * @return int 当前视频的宽
	 */
	@Override
	public int getVideoWidth() {
		if (!mIsPlayingByMedia) {
			return super.getVideoWidth();
		}
		
		return mMediaPlayer.getVideoWidth();
	}

	@Override
	public boolean isLooping() {
		if (!mIsPlayingByMedia) {
			return super.isLooping();
		}
		
		return mMediaPlayer.isLooping();
	}
	
	@Override
	public int State() {
		if (!mIsPlayingByMedia) {
			return super.State();
		}
		// Returns the value set through changeState, unlike getState, which maps mInsideStatus.
		return state;
	}

	@Override
	public void prepare() {
		Log.i(TAG, "prepare called!");
		if (!mIsPlayingByMedia) {
			super.prepare();
			return;
		}

		// A failed prepare is only printed, and the internal status is not changed either way.
		try {
			mMediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void prepareAsync() {
		Log.i(TAG, "prepareAsync called!");
		if (!mIsPlayingByMedia) {
			super.prepareAsync();
			return;
		}
		
		mMediaPlayer.prepareAsync();
		// The status is set after the call. onPrepared moves it to PREPARED once the MediaPlayer
		// finishes.
		changeInsideStatus(TMB_STATUS_PREPARING);
	}
	
	@Override
	public final void SetDisplayOutside(boolean java_dis) {
		if (!mIsPlayingByMedia) {
			super.SetDisplayOutside(java_dis);
		}
	}
	
	@Override
	public void SetPsdNum(int band_num) {
		if (!mIsPlayingByMedia) {
			super.SetPsdNum(band_num);
			return;
		}
		Log.w(TAG, "SetPsdNum not supported!");
	}
	
	@Override
	public void setLooping(boolean looping) {
		if (!mIsPlayingByMedia) {
			super.setLooping(looping);
			return;
		}
		mMediaPlayer.setLooping(looping);
	}
	
	@Override
	public void setOnCurrentPositionListener(
			OnCurrentPositionListener current_position_listener) {
		if (!mIsPlayingByMedia) {
			super.setOnCurrentPositionListener(current_position_listener);
			return;
		}
		// These listener setters only store the listener; the MediaPlayer callbacks further down
		// invoke the stored listeners.
		mOnCurrentPositionListener = current_position_listener;
	}
	
	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		if (!mIsPlayingByMedia) {
			super.setOnCompletionListener(listener);
			return;
		}
		
		mOnCompletionListener = listener;
	}
	
	@Override
	public void setOnErrorListener(OnErrorListener error_listener) {
		if (!mIsPlayingByMedia) {
			super.setOnErrorListener(error_listener);
			return;
		}
		
		mOnErrorListener = error_listener;
	}
	
	@Override
	public void setOnRecodeListener(OnRecodeListener recode_listener) {
		if (!mIsPlayingByMedia) {
			super.setOnRecodeListener(recode_listener);
			return;
		}
		
		mOnRecodeListener = recode_listener;
	}
	
	@Override
	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener video_size_change_listener) {
		// Unlike the setters around it, this one has no engine check, so the listener is stored
		// for both engines. A null argument is rejected and the earlier listener stays.
		if (video_size_change_listener == null) {
			Log.e(TAG, "Error: video_size_change_listener is null");
			return;
		}
		Log.e(TAG, "set Listner");
		mOnVideoSizeChangedListener = video_size_change_listener;
	}
	
	/**
	 * 功能说明：
	 * 获取当前解码后的一帧图像<br>
	 * 系统播放器播放时不支持，返回-1<br>
	 * @param buf ：图像缓冲
	 */
	@Override
	public int getRawPicture888(int[] buf) {
		if (!mIsPlayingByMedia) {
			return super.getRawPicture888(buf);
		}
		Log.w(TAG, "getRawPicture888 is not supported!");
		return -1;
	}

	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.i(TAG, "onInfo: what = " + what + " extra = " + extra);
		// Most codes are only logged. Returning false tells MediaPlayer the info was not handled.
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
			Log.e(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
			break;
		case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
			Log.i(TAG, "MEDIA_INFO_NOT_SEEKABLE");
			break;
		case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
			Log.i(TAG, "MEDIA_INFO_METADATA_UPDATE");
			break;

		case MediaPlayer.MEDIA_INFO_UNKNOWN:
			Log.e(TAG, "MEDIA_INFO_UNKNOWN");
			break;


		case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
			Log.i(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
			break;

		case 703:
			Log.e(TAG, "703: what=" + what + " extra=" + extra);
			break;

		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			Log.i(TAG, "MEDIA_INFO_BUFFERING_START");
			Log.i(TAG, "w=" + mMediaPlayer.getVideoWidth() + " h="
					+ mMediaPlayer.getVideoHeight());
			// The callback fires only when state is 3 or more, and only then does state become 5.
			// For example, while state is 2 after start(), buffering start changes nothing.
			// Buffering end always sets 6.
			if (mOnBufferingUpdateListener != null && state >= 3) {
				mOnBufferingUpdateListener.onBufferingBegin(this);
				changeState(5);
			}

			break;

		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			Log.i(TAG, "MEDIA_INFO_BUFFERING_END");			
			changeState(6);
			break;

		case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
			Log.e(TAG, "Unsupported subtile");
			break;

		case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
			Log.e(TAG, "Subtile timed out");
			break;
		case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
			// First frame drawn: the retry budget returns to 3, seek-complete forwarding is
			// enabled, and listeners are told buffering is complete.
			mRetryCount = 3;
			mIsRendered = true;
			if (mOnBufferingUpdateListener != null) {
				mOnBufferingUpdateListener.onBufferingComplete(this);
			}
			break;
		default:
		}
		return false;
	}
	
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Log.i(TAG, "onSeekComplete!");
		// Seeks that complete before the first rendered frame are not forwarded to the listener.
		if (mIsRendered && mOnSeekCompleteListener != null) {
			mOnSeekCompleteListener.onSeekComplete(this);
		}
	}
	
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.i(TAG, "onVideoSizeChanged width=" + width + " height=" + height);
		// A zero width or height is ignored, so listeners never receive an empty size.
		if (width == 0 || height == 0) {
			Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
			return;
		}
		if (mOnVideoSizeChangedListener != null) {
			mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
		}
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		// Only registered in asynchronous mode. The duration is cached and the holder is sized to
		// the video. For example, after start(3000) before preparation, mSeekPos is 3000, so this
		// seeks to 3000, clears it, and start() plays because mIsPrepared is now true.
		changeInsideStatus(TMB_STATUS_PREPARED);
		int width = mp.getVideoWidth();
		int height = mp.getVideoHeight();
		// A null Locale makes String.format apply no localization to the numbers.
		String info = String.format((Locale) null, "Video width: %d, height: %d, " +
				"duration: %d", width, height, mp.getDuration());
		Log.i(TAG, info);
		mDuration = mp.getDuration();

		holder.setFixedSize(width, height);
		mIsPrepared = true;
		try {
			if (mSeekPos > 0) {
				seekTo(mSeekPos, 0);
				mSeekPos = 0;
			}
			start();
		} catch (OperationException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i(TAG, "onCompletion called!");
		// isStarted and both state values are cleared before the listener runs, so a listener that
		// calls start() sees the completed state.
		isStarted = false;
		changeInsideStatus(TMB_STATUS_COMPLETED);
		changeState(1);
		if (mOnCompletionListener != null) {
			mOnCompletionListener.onCompletion(this);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int errorID, int extra) {
		Log.e(TAG, "Error: TmbPlayer is error, errorID: " + errorID +
				" ,more info:" + extra);
		// The status becomes ERROR first. SERVER_DIED notifies the listener at once with 27, and
		// UNKNOWN notifies with 8 only if the retry budget is already negative. Every error then
		// goes through the retry logic below.
		changeInsideStatus(TMB_STATUS_ERROR);
		switch (errorID) {
		case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
			Log.e(TAG, "unsupported Error");
			break;
		case MediaPlayer.MEDIA_ERROR_MALFORMED:
			Log.e(TAG, "MALFORMED Error");
			break;
		case MediaPlayer.MEDIA_ERROR_IO:
			Log.e(TAG, "IO Error");
			break;
		case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
			Log.e(TAG, "Timeout Error");
			break;
		case Integer.MIN_VALUE:
			Log.e(TAG, "System Error");
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Log.e(TAG, "MEDIA_ERROR_SERVER_DIED");
			if (mOnErrorListener != null) {
				mOnErrorListener.onError(this, 27, extra);
			}
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Log.e(TAG, "MEDIA_ERROR_UNKNOWN");
			if (mRetryCount < 0 && mOnErrorListener != null) {
				mOnErrorListener.onError(this, 8, extra);
			}
			break;
		default:
			Log.e(TAG, "Default error id");
			break;
		}

		// The budget is decremented before the test. Starting from 3, the first three errors retry
		// (leaving 2, 1, 0) and the fourth finds -1 and reports instead.
		if (--mRetryCount >= 0) {
			reset();
			// The retry resets, sets the URL again and calls start(), which in asynchronous mode
			// goes through prepareAsync. In synchronous mode the player is then released and
			// start(0) recreates it on the worker thread.
			try {
				setDataSource(mUrl);
				start();
				if (!mIsAsynMode) {	// 同步模式重新创建系统播放器
					mMediaPlayer.release();
					mMediaPlayer = null;
					start(0);
				}
			} catch (Exception e) {
				Log.e(TAG, "Error: TmbPlayer set data source occurs exception, url: " + mUrl);
				e.printStackTrace();
				// A failed retry calls onError again with -1024, which uses up another unit of
				// budget. The recursion therefore stops once the budget goes negative.
				onError(null, -1024, -1);
			}
		} else if (-1004 == extra
				|| -1004 == errorID) {
			Log.e(TAG, "Error: Stream IO is invalid");
			if (mOnErrorListener != null) {
				mOnErrorListener.onError(this, 6, extra);
			}
		} else if (mOnErrorListener != null) {
			mOnErrorListener.onError(this, 6, extra);
		}
		// Returning true tells MediaPlayer the error was handled, so it does not also call
		// onCompletion.
		return true;
	}
	
	private void changeInsideStatus(int status) {
		mInsideStatus = status;
	}
	
	/**
	 * 功能说明：
	 * 播放时屏幕点亮<br>
	 * @param screenOn true-常亮
	 * 				   false-不常亮
	 */
	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		// Applies to both engines without checking mIsPlayingByMedia. The holder flag is set
		// directly, and the MediaPlayer gets it too when one exists.
		if (holder != null) {
			holder.setKeepScreenOn(screenOn);
		}
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.setScreenOnWhilePlaying(screenOn);
		}
	}
	
	private void handleException(Exception e) {
		Log.e(TAG, "Error: tmbPlayer occurs exception: " + e.toString() + 
				" while inside status: " + mInsideStatus);
		e.printStackTrace();
	}
	
	private static void initTaskList() {
		if (TmbPlayerObjs == null) {
			TmbPlayerObjs = new ArrayList<TmbPlayer>();
		}
	}
	
	private static int getTaskListSize() {
		// Returns 0 before the list exists, which createSyncPlayer treats like an empty list.
		return TmbPlayerObjs != null ? TmbPlayerObjs.size() : 0;
	}
	
	/**
	 * 释放系统播放器，改用TMPCPlayer播放当前地址
	 */
	private void handlePlayByTMPC() {
		try {
			
			if (mMediaPlayer == null) {
				Log.e(TAG, "Error: TmbPlayer is invalid");
			} else {
				mMediaPlayer.release();
			}
			player = initTMPCPlayer(this);
			player.setDataSource(mUrl);
			player.start();
		} catch (Exception e) {
			Log.e(TAG, "Error: Use TMPCPlayer to play occurs exception");
			e.printStackTrace();
		}
	}
	
	/**
	 * Clearing mIsPlayingByMedia first sends every guarded override to the superclass afterwards.
	 * The fields below are then filled from this object's URL, package name and holder, and the
	 * holder must not be null.
	 */
	private static TMPCPlayer initTMPCPlayer(TmbPlayer child) {
		Log.i(TAG, "Create TMPCPlayer version: 16.06.14.7");
		child.mIsPlayingByMedia = false;
		child.initPlayer();
		child.bitmap = null;
		child.cmmmName = null;
		try {
			child.param = new PlayerParamater(child.mPackageName, child.mUrl, 
					(byte) 0, null, 0, null);
		} catch (ParamaterFormatException e) {
			e.printStackTrace();
		}
		child.rawHeight = 0;
		child.rawWidth = 0;
		child.state = 1;
		child.surface = child.holder.getSurface();
		child.hasBeenDes = 0;
		child.isRtsp = false;
		try {
			child.isSeekable = child.checeSeekable(child.mUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		child.m_sPlayUrl = child.mUrl;
		child.isInitiated = false;
		child.isStarted = false;
		return child;
	}
	
	/**
	 * The handler is static and holds no instance, so both messages act on whatever TmbPlayerObjs
	 * holds at index 0 when they are handled.
	 */
	static final class TemPlayerHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			TmbPlayer task;
			switch (msg.what) {
			// Retries a deferred release. If the head is still being created, release() posts this
			// message again, every 20 ms, until a MediaPlayer exists or the status is IDLE.
			case MSG_DELAY_RELEASE: 
				synchronized (TmbPlayerObjs) {
					task = TmbPlayerObjs.get(0);
				}
				task.release();
				break;
			// Finishes synchronous creation on the handler's thread: it registers listeners
			// (without onPrepared), keeps the screen on, and starts playback.
			case MSG_SYNC_CREATED:
				Log.d(TAG, "Sync TmbPlayer is created");
				task = TmbPlayerObjs.get(0);
				task.registerListeners();
				task.setScreenOnWhilePlaying(true);
				task.syncPlay();
				break;
			}
		}
	}
}
