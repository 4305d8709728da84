/*
 * A SurfaceView that plays a local file path or a URI through an Android MediaPlayer and forwards
 * player events to the IVideoView listeners. Setting a source calls openVideo, which releases any
 * earlier player, builds a new one bound to the current surface holder and starts asynchronous
 * preparation. The prepared callback records size and duration, applies any pending seek and
 * notifies the listener. Surface callbacks keep the player's display in step with the surface
 * lifecycle. While the progress timer runs, a handler checks the position each second and turns
 * stalls and resumed movement into buffering-start and buffering-end info events.
 */
package com.lanvezo.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Map;

@SuppressWarnings("deprecation")
public class LocalVideoView extends SurfaceView implements IVideoView {

	private Context context;
	private String videoFilePath;
	private Uri videoUri;
	private Map<String, String> headers;
	private long duration;
	/**
	 * Seek position requested before the player is prepared; onPrepared applies it once and clears
	 * it, and 0 means no seek is pending.
	 */
	private long seekWhenPrepared;

	private MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;

	private int videoWidth;
	private int videoHeight;
	private int containerWidth;
	private int containerHeight;
	private int videoLayout;
	private final String TAG = "LocalVideoView";

	// 播放状态
	private final int STATE_IDLE = 0;
	private final int STATE_PREPARING = 1;
	private final int STATE_PREPARED = 2;

	/**
	 * Moves from IDLE to PREPARING in openVideo, to PREPARED in onPrepared, and back to IDLE only
	 * in stopPlayback.
	 */
	private int playState = STATE_IDLE;


	private boolean initialized = false;

	private boolean enabled = true;

	private float aspectRatio = 0f;

	/**
	 * Layout codes compared in setVideoLayout; any value other than FIT_WIDTH and FIT_HEIGHT,
	 * including STRETCH, fills the whole container.
	 */
	private final int LAYOUT_FIT_WIDTH = 1;
	private final int LAYOUT_STRETCH = 2;
	private final int LAYOUT_FIT_HEIGHT = 3;

	private IVideoViewOnPreparedListener onPreparedListener = null;
	private IVideoViewOnSeekCompleteListener onSeekCompleteListener = null;
	private IVideoViewOnCompletionListener onCompletionListener = null;
	private IVideoViewOnErrorListener onErrorListener = null;
	private IVideoViewOnInfoListener onInfoListener = null;
	private int errorCount = 0;
	/**
	 * Errors arriving within 5000 ms of the last forwarded one are dropped and not counted.
	 */
	private long lastErrorTime = 0;
	/**
	 * Also set to true in openVideo, so the first position change after preparing produces a
	 * buffering-end event.
	 */
	private boolean isBuffering = false; // 是否正在缓存中
	/** 进度检测定时器 */
	private boolean isProgressTimerRunning = false; // 定时器已启动标识
	private long lastProgressCheckTime = 0; // 进度检测器上次检测的时间戳
	private long lastPosition = 0; // 进度检测器上次检测点播放器的位置

	ProgressHandler handler = new ProgressHandler(this);
	private static final int PROGRESS_CHECK_TIMER_INTERVAL = 1 * 1000; // 进度检测器的工作间隔时间，毫秒
	private static final int TIMER_PROGRESS_CHECK = 30001; // 进度检测器检查播放状态的事件
	/**
	 * Measured from the time the timer was last started, not from the previous check, because
	 * checkBufferingState never updates lastProgressCheckTime.
	 */
	private static final int LOADING_TIMEOUT = 2 * 1000; // 缓冲超时时间，毫秒
	private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			Log.e(TAG, "mMediaPlayer.onPrepared");
			playState = STATE_PREPARED;
			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
			duration = mp.getDuration();
			// The state is already PREPARED here, so seekTo goes straight to the player instead of
			// storing the position again.
			long seekToPosition = seekWhenPrepared;
			if (seekToPosition != 0) {
				seekTo(seekToPosition);
			}
			seekWhenPrepared = 0;
			// A successful prepare clears the error count built up by earlier failures.
			errorCount = 0;
			if (onPreparedListener != null) {
				onPreparedListener.onPrepared(mp.getDuration(), mp.getVideoWidth(), mp.getVideoHeight());
			}
			if (getHolder() != null) {
				try {
					getHolder().setFormat(PixelFormat.RGBX_8888);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	};

	private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

		@Override
		public void onSeekComplete(MediaPlayer mp) {
			if (onSeekCompleteListener != null) {
				onSeekCompleteListener.onSeekComplete();
			}
		}
	};

	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			if (onCompletionListener != null) {
				onCompletionListener.onCompletion();
			}
		}
	};

	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {

			long before = System.currentTimeMillis();
			// Throttle: with errors at t=0, t=3000 and t=6000 ms, only the first and third are
			// forwarded and counted. Returning false lets MediaPlayer go on to call the completion
			// listener.
			if (before - lastErrorTime > 5 * 1000) {
				if (onErrorListener != null) {
					onErrorListener.onError(what, extra);
				}
				lastErrorTime = System.currentTimeMillis();
				errorCount++;
			}
			return false;
		}
	};

	SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceChanged(final SurfaceHolder holder, int format, int width, int height) {
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(holder);
			}
			surfaceHolder = holder;
		}

		@Override
		public void surfaceCreated(final SurfaceHolder holder) {
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(holder);
			}
			surfaceHolder = holder;

			Log.e(TAG, "mMediaPlayer.surfaceCreated");
		}

		@Override
		public void surfaceDestroyed(final SurfaceHolder holder) {
			// Only detaches the player; the stored surfaceHolder is kept, so openVideo's holder
			// check still passes afterwards.
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(null);
			}
			Log.e(TAG, "mMediaPlayer.surfaceDestroyed");
		}
	};


	/**
	 * Instantiates a new local video view.
	 *
	 * @param context the context
	 */
	public LocalVideoView(Context context) {
		super(context);
		init(context);
	}
	public LocalVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	/**
	 * Registers the surface callback, which is how the surface lifecycle reaches the player.
	 */
	private void init(Context context) {
		this.context = context;
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(surfaceCallback);
	}

	/**
	 * Only the first call posts a message, and the handler re-posts after each tick, so one check
	 * is pending at a time; later calls just reset the stall baseline.
	 */
	private void startProgressTimer() {
		if (!isProgressTimerRunning) {
			isProgressTimerRunning = true;
			handler.sendEmptyMessageDelayed(TIMER_PROGRESS_CHECK, PROGRESS_CHECK_TIMER_INTERVAL);
		}
		lastProgressCheckTime = System.currentTimeMillis();
		lastPosition = 0;
	}

	/** 停止进度检测计时器 */
	private void stopProgressTimer() {
		if (isProgressTimerRunning) {
			isProgressTimerRunning = false;
			handler.removeMessages(TIMER_PROGRESS_CHECK);
		}

		lastProgressCheckTime = 0;
		lastPosition = 0;
	}

	/**
	 * Does nothing while the timer is stopped (time 0) or the player is not prepared. Example:
	 * timer started at t=0 and the position frozen; at the 2000 ms tick 2000 > 2000 is false, so
	 * buffering start fires at the 3000 ms tick.
	 */
	private void checkBufferingState() {
		long now = System.currentTimeMillis();
		if (lastProgressCheckTime > 0 && isInPlaybackState()) {
			long currPosition = getCurrentPosition();
			if (!isBuffering && currPosition == lastPosition && (now - lastProgressCheckTime) > LOADING_TIMEOUT) {
				isBuffering = true;
				if (onInfoListener != null) {
					onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
				}
			} else if (isBuffering && currPosition != lastPosition) {
				isBuffering = false;
				if (onInfoListener != null) {
					onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
				}
			}

			lastPosition = currPosition;
		}
	}

	/**
	 * Returns early when there is no source or no holder, so calling it from both setters before
	 * the surface exists is harmless.
	 */
	private void openVideo() {
		if ((videoFilePath == null && videoUri == null) || surfaceHolder == null) {
			return;
		}

		// 暂停音乐
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		context.sendBroadcast(intent);

		// Frees any earlier player so only one MediaPlayer exists at a time.
		release();

		try {
			Log.e(TAG, "mMediaPlayer.openVideo");
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnErrorListener(errorListener);
			// A URI takes precedence over a file path; for an empty path no data source is set
			// before prepareAsync.
			if (videoUri != null) {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(context, videoUri, headers);
			} else if (videoFilePath != null && videoFilePath.length() > 0) {
				mediaPlayer.setDataSource(videoFilePath);
			}
			// Set before prepareAsync so isInPlaybackState stays false until onPrepared switches
			// it to PREPARED.
			playState = STATE_PREPARING;
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			isBuffering = true; // 设置为正在缓冲状态
			startProgressTimer(); // 启动进度监听计时器
		} catch (IllegalArgumentException ex) {
			Log.e(TAG, "IllegalArgumentException=" + ex);
			Log.e(TAG, "IllegalArgumentException=" + ex.getMessage());
			ex.printStackTrace();
			errorListener.onError(mediaPlayer, 0, 0);
		} catch (SecurityException ex) {
			Log.e(TAG, "SecurityException=" + ex);
			Log.e(TAG, "SecurityException=" + ex.getMessage());
			ex.printStackTrace();
			errorListener.onError(mediaPlayer, 0, 0);
		} catch (IllegalStateException ex) {
			Log.e(TAG, "IllegalStateException=" + ex);
			Log.e(TAG, "IllegalStateException=" + ex.getMessage());
			ex.printStackTrace();
			errorListener.onError(mediaPlayer, 0, 0);
		} catch (IOException ex) {
			Log.e(TAG, "IOException=" + ex);
			Log.e(TAG, "IOException=" + ex.getMessage());
			ex.printStackTrace();
			errorListener.onError(mediaPlayer, 0, 0);
		}
	}

	/**
	 * Frees the player but leaves playState, the timer and the source fields as they are;
	 * stopPlayback does the full reset.
	 */
	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void clearPicture() {
		// ignore
	}

	@Override
	public int getContainerWidth() {
		return containerWidth;
	}

	@Override
	public long getCurrentPosition() {
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public long getDuration() {
		if (isInPlaybackState()) {
			if (duration > 0) {
				return duration;
			}
			duration = mediaPlayer.getDuration();
			return duration;
		}
		return duration;
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
	}

	@Override
	public int getVideoLayout() {
		return videoLayout;
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public int getmContainerHeight() {
		return containerHeight;
	}

	@Override
	public boolean isInPlaybackState() {
		// Only PREPARED with a live player counts, so a released player or a pending prepare reads
		// as not playable.
		return mediaPlayer != null && playState != STATE_IDLE && playState != STATE_PREPARING;
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	@Override
	public void pause() {
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		stopProgressTimer(); // 暂停，则关闭进度监听
	}

	@Override
	public void seekTo(long position) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo((int) position);
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = position;
		}
	}

	@Override
	public void setContainerSize(int width, int height) {
		containerWidth = width;
		containerHeight = height;
	}

	@Override
	public void setOnCompletionListener(IVideoViewOnCompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}

	@Override
	public void setOnErrorListener(IVideoViewOnErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;
	}

	@Override
	public void setOnInfoListener(IVideoViewOnInfoListener onInfoListener) {
		this.onInfoListener = onInfoListener;
	}

	@Override
	public void setOnPreparedListener(IVideoViewOnPreparedListener onPreparedListener) {
		this.onPreparedListener = onPreparedListener;
	}

	@Override
	public void setOnSeekCompleteListener(IVideoViewOnSeekCompleteListener onSeekCompleteListener) {
		this.onSeekCompleteListener = onSeekCompleteListener;
	}

	@Override
	public void setVideoFilePath(String filePath) {
		setVideoFilePath(filePath, 0);
	}

	@Override
	public void setVideoFilePath(String filePath, long position) {
		videoFilePath = filePath;
		videoUri = null;
		seekWhenPrepared = position;
		openVideo();
	}

	@Override
	public void setVideoLayout(int layout) {
		setVideoLayout(layout, 0);
	}

	/**
	 * Sets video layout.
	 *
	 * @param layout the layout
	 * @param aspectRatio the aspect ratio; the video's own ratio is used when it is not above 0.01
	 */
	@Override
	public void setVideoLayout(int layout, float aspectRatio) {
		// Needs nonzero container and video sizes; float division by zero yields infinity or NaN
		// instead of throwing. Example, container 1920x1080 and a 4:3 ratio of 1.333: FIT_WIDTH
		// gives 1440x1080, FIT_HEIGHT gives 1920x1440.
		ViewGroup.LayoutParams lp = getLayoutParams();

		float windowRatio = containerWidth / (float) containerHeight;
		float videoRatio = videoWidth / (float) videoHeight;
		this.videoLayout = layout;
		if (aspectRatio > 0.01F) {
			this.aspectRatio = aspectRatio;
		} else {
			this.aspectRatio = videoRatio;
		}

		if (layout == LAYOUT_FIT_HEIGHT) {
			lp.width = (windowRatio > this.aspectRatio) ? containerWidth : (int) (this.aspectRatio * containerHeight);
			lp.height = (windowRatio < this.aspectRatio) ? containerHeight : ((int) ((containerWidth / this.aspectRatio)));
		} else if (layout == LAYOUT_FIT_WIDTH) {
			lp.width = (windowRatio < this.aspectRatio) ? containerWidth : (int) (this.aspectRatio * containerHeight);
			lp.height = (windowRatio > this.aspectRatio) ? containerHeight : ((int) ((containerWidth / this.aspectRatio)));
		} else {
			lp.width = containerWidth;
			lp.height = containerHeight;
		}
		setLayoutParams(lp);
		// The surface buffer keeps the video's pixel size while the layout params set the
		// on-screen size.
		getHolder().setFixedSize(videoWidth, videoHeight);
	}

	@Override
	public void setVideoURI(Uri videoUri, Map<String, String> headers) {
		setVideoURI(videoUri, headers, 0);
	}

	@Override
	public void setVideoURI(Uri videoUri, Map<String, String> headers, long position) {
		this.videoUri = videoUri;
		this.headers = headers;
		seekWhenPrepared = position;
		openVideo();
	}

	@Override
	public void setViewRotation(int rotation) {
		// ignore
	}

	@Override
	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
		}
		startProgressTimer(); // 启动进度监听计时器
	}

	@Override
	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		stopProgressTimer(); // 停止进度监听计时器

		// 重置参数
		duration = 0;
		videoWidth = 0;
		videoHeight = 0;
		videoUri = null;
		headers = null;
		playState = STATE_IDLE;
	}

	/** 内部管理Handler消息 */
	private class ProgressHandler extends WeakHandler<LocalVideoView> {
		public ProgressHandler(LocalVideoView owner) {
			super(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			LocalVideoView owner = (LocalVideoView) get();
			if (owner != null && context != null) {
				switch (msg.what) {
					case LocalVideoView.TIMER_PROGRESS_CHECK: {
						owner.checkBufferingState();
						handler.sendEmptyMessageDelayed(LocalVideoView.TIMER_PROGRESS_CHECK, PROGRESS_CHECK_TIMER_INTERVAL);
						break;
					}
					default:
						break;
				}
			}
		}
	}
}
