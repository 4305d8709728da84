/*
 * Plays a video file path or URI through an XBFXAndroidMediaPlayer drawn on this TextureView, and
 * passes player events on to the IVideoView listeners. Setting a source calls openVideo, which
 * releases any old player, builds and wires a new one, and starts asynchronous preparation through
 * preparePath. onPrepared then moves playbackState to prepared and applies any pending or saved
 * seek. When the surface texture is destroyed during playback, the position is saved and the
 * player reset; when a texture becomes available again, the source is prepared again. After
 * certain info codes, a PositionHandler polls every 300 ms until the position moves, and
 * setVideoLayout sizes the view from the container and video dimensions.
 */
package com.lanvezo.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvezo.app.util.AppConfig2;
import com.xbfxmedia.player.IMediaPlayer;
import com.xbfxmedia.player.XBFXAndroidMediaPlayer;

import java.io.IOException;
import java.util.Map;

public class XBFXTextureView extends TextureView implements IVideoView,TextureView.SurfaceTextureListener {
    private final String TAG = "XBFXVideoView";

    public XBFXTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initVideoView(context);
    }

    public XBFXTextureView(Context context) {
        super(context);
        initVideoView(context);
    }

    private Context context;
    /**
     * Passed unchanged to the constructor of each new player in openVideo.
     */
    private int decoderType = 2;

    /**
     * Only onPrepared sets STATE_PREPARED, and the state stays there through start and pause.
     * Surface destruction and stopPlayback put it back to STATE_IDLE.
     */
    private final int STATE_IDLE = 0;
    private final int STATE_PREPARING = 1;
    private final int STATE_PREPARED = 2;

    /**
     * Gates start, pause, seekTo and the position and duration queries through isInPlaybackState.
     */
    private int playbackState = STATE_IDLE;
    private XBFXAndroidMediaPlayer mediaPlayer;
    private String filePath;
    /**
     * When both fileUri and filePath are set, fileUri is the one opened.
     */
    private Uri fileUri;
    private Map<String, String> headers;
    /**
     * Cached duration in milliseconds; 0 means not yet known.
     */
    private long duration;
    /**
     * Position last read from the player, returned while a seek is in flight outside the prepared
     * state.
     */
    private long lastPosition = 0;
    /**
     * Set by seekTo and cleared only by onSeekComplete.
     */
    private boolean seeking = false;
    /**
     * Read by PositionHandler, so that a paused player does not keep polling for movement.
     */
    private boolean paused = false;
    private int bufferingCount = 0;
    /**
     * Seek requested before preparation finished, applied by onPrepared; 0 means none.
     */
    private long pendingSeekPosition;
    /**
     * Position at the previous isPositionAdvancing call, the baseline for the next comparison.
     */
    private long lastCheckedPosition = 0;
    private float videoAspectRatio = 0;
    private int videoWidth;
    private int videoHeight;
    /**
     * Parent area sizes set through setContainerSize, and the basis of every setVideoLayout
     * calculation.
     */
    private int containerWidth;
    private int containerHeight;
    private int videoLayout;


    private void initVideoView(Context context) {
        Log.e(TAG, "initVideoView");
        this.context = context;
    }

    private SurfaceTexture surfaceTexture;

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Kept so that a player built later in openVideo can be given a surface on this texture.
        this.surfaceTexture = surfaceTexture;
        if (mediaPlayer != null)
            mediaPlayer.setSurface(new Surface(surfaceTexture));

        Log.e(TAG, "SurfaceHolder.surfaceCreated");
        if (mediaPlayer != null) {
            // resumeOnSurfaceReady is set only in onSurfaceTextureDestroyed after the player was
            // reset, so setDataSource is valid again here. As in openVideo, the uri is preferred
            // over the path.
            if (resumeOnSurfaceReady) {
                resumeOnSurfaceReady = false;
                if (this.fileUri != null) {
                    this.preparePath(fileUri.toString());
                }
                else if (this.filePath != null && filePath.length() > 0) {
                    this.preparePath(filePath);
                }
            }
        } else {
            Log.e(TAG, "mMediaPlayer is null");
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

        Log.e(TAG, "SurfaceHolder.surfaceDestroyed");

        // Runs only for a prepared player; a view destroyed while idle or preparing saves nothing.
        if (this.isInPlaybackState() && mediaPlayer != null) {
            // A non-positive duration stores 0, so onPrepared does no restore seek for that
            // stream.
            if (mediaPlayer.getDuration() > 0) {
                beginningPosition = mediaPlayer.getCurrentPosition();
                Log.e(TAG, String.format("mBeginningPosition=%d", beginningPosition));
            } else {
                beginningPosition = 0;
            }

            if (!mediaPlayer.isPlaying())
                wasNotPlayingOnDestroy = true;

            // Reset returns the player to idle so preparePath can set the data source again.
            // Marking the view idle makes controls no-ops until the next onPrepared, and clearing
            // the handler stops queued position checks.
            resumeOnSurfaceReady = true;
            mediaPlayer.reset();
            Log.e(TAG, "mMediaPlayer.reset");
            playbackState = STATE_IDLE;
            messageHandler.removeCallbacksAndMessages(null);

        }
        // Under the TextureView contract, returning false leaves releasing the SurfaceTexture to
        // this listener.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    private void openVideo() {
        Log.e(TAG, "openVideo");

        // With no source set, nothing is released or created.
        if (filePath == null && fileUri == null)
            return;

        // Broadcasts the standard music-service pause command, so music players that honour it
        // stop before this video's audio starts.
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        context.sendBroadcast(i);
        // release sets mediaPlayer to null, so the check below always builds a fresh player.
        this.release();

        if (mediaPlayer == null) {
            mediaPlayer = new XBFXAndroidMediaPlayer(decoderType);
        }

        // Without a texture yet, onSurfaceTextureAvailable hands the surface to this player.
        if (surfaceTexture != null)
            mediaPlayer.setSurface(new Surface(surfaceTexture));
        Log.e(TAG, "new XBFXAndroidMediaPlayer");
        // All listeners are attached before preparePath so that the prepared, error and info
        // callbacks of this preparation reach the view.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(playerPreparedListener);
        mediaPlayer.setOnBufferingUpdateListener(playerBufferingListener);
        mediaPlayer.setOnSeekCompleteListener(playerSeekCompleteListener);
        mediaPlayer.setOnCompletionListener(playerCompletionListener);
        mediaPlayer.setOnErrorListener(playerErrorListener);
        mediaPlayer.setOnInfoListener(playerInfoListener);
        if (this.fileUri != null) {
            this.preparePath(fileUri.toString());
        }
        else if (filePath != null && filePath.length() > 0) {
            this.preparePath(filePath);
        }
    }

    /**
     * Expects a newly created or reset player. Headers are passed only when the map is non-empty.
     * Every listed exception is reported through playerErrorListener as onError(0, 0), so callers
     * learn of failure only through the error listener.
     */
    public void preparePath(String playPath)
    {
        try
        {
           if(AppConfig2.debug)
            {
                Log.e(TAG, "playPath:" + playPath);
            }
            if (headers != null && headers.size() > 0) {
                mediaPlayer.setDataSource(playPath, headers);
            } else {
                mediaPlayer.setDataSource(playPath);
            }
            // The state becomes preparing before prepareAsync so that isInPlaybackState stays
            // false until onPrepared.
            playbackState = STATE_PREPARING;
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();

            Log.e(TAG, "mMediaPlayer.prepareAsync");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            playerErrorListener.onError(0, 0);
        } catch (SecurityException e) {
            e.printStackTrace();
            playerErrorListener.onError(0, 0);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            playerErrorListener.onError(0, 0);
        } catch (IOException e) {
            e.printStackTrace();
            playerErrorListener.onError(0, 0);
        }
    }



    /**
     * While prepared, this reads the player and caches the result. While a seek is pending outside
     * that state, it returns the cache, and otherwise it returns 0. For example, seeking to 30000
     * and then being reset still reports the last read position until onSeekComplete.
     */
    public long getCurrentPosition() {
        long position = 0;
        if (isInPlaybackState()) {
            lastPosition = mediaPlayer.getCurrentPosition();
            position = lastPosition;
        } else if (seeking) {
            position = lastPosition;
        }
        return position;
    }

    /**
     * The first positive duration read while prepared is cached. Outside playback this returns the
     * cache, which is the value from onPrepared or 0 after stopPlayback.
     */
    public long getDuration() {
        if (isInPlaybackState()) {
            if (duration > 0)
                return duration;
            else {
                duration = mediaPlayer.getDuration();
                return duration;
            }
        }
        return duration;
    }

    /**
     * Each call updates the baseline. Readings of 1200 and then 1500 return true, while a second
     * reading of 1500 returns false. onInfo seeds the baseline before polling starts.
     */
    public boolean isPositionAdvancing() {
        if (mediaPlayer != null) {
            long position = mediaPlayer.getCurrentPosition();
            boolean isPlaying = (position > lastCheckedPosition);
            lastCheckedPosition = position;
            return isPlaying;
        }

        return false;
    }

    public boolean isInPlaybackState() {
        // True only from onPrepared until a reset or stopPlayback.
        return ((mediaPlayer != null) && (playbackState != STATE_IDLE) && (playbackState != STATE_PREPARING));
    }

    /**
     * Does nothing before preparation. The paused flag makes PositionHandler report 702 at once
     * instead of polling.
     */
    public void pause() {
        if (isInPlaybackState()) {
            Log.e(TAG, String.format("mMediaPlayer.isPlaying()=%s", mediaPlayer.isPlaying()));
            mediaPlayer.pause();
            Log.e(TAG, "mMediaPlayer.pause");
            paused = true;
        }
    }

    /**
     * Only drops the player; playbackState and the cached fields are left for stopPlayback to
     * clear.
     */
    public void release() {
        Log.e(TAG, "release");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            Log.e(TAG, "after release");
            mediaPlayer = null;
        }
    }

    /**
     * While prepared, this seeks at once and marks seeking. Otherwise the request is stored and
     * onPrepared replays it, so a seek issued right after setting a source is not lost.
     */
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) msec);
            Log.e(TAG, "mMediaPlayer.seekTo" + msec);
            seeking = true;
            pendingSeekPosition = 0;
        } else {
            pendingSeekPosition = msec;
        }
    }

    /**
     * Ignored until onPrepared; callers should start from the prepared listener.
     */
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            Log.e(TAG, "mMediaPlayer.start");
            paused = false;

        }
    }

    /**
     * Unlike release, this also clears cached timing, size, source uri, headers and
     * surface-restore state, so a later surface recreation does not reopen the stream.
     */
    public void stopPlayback() {
        Log.e(TAG, "stopPlayback");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            Log.e(TAG, "after stop");
            mediaPlayer.release();
            Log.e(TAG, "after release");
            mediaPlayer = null;
        }
        duration = 0;
        lastPosition = 0;
        seeking = false;
        paused = false;
        videoWidth = 0;
        videoHeight = 0;

        fileUri = null;
        headers = null;
        resumeOnSurfaceReady = false;
        wasNotPlayingOnDestroy = false;
        beginningPosition = 0;
        playbackState = STATE_IDLE;
        // Stops queued position checks so that no 702 reports arrive after stopping.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Needs a current player, because mediaPlayer is dereferenced without a check.
     */
    public void clearPicture()
    {
        mediaPlayer.setSurface(null);
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    /**
     * Must be called before setVideoLayout, which divides by these values.
     */
    public void setContainerSize(int containerWidth, int containerHeight) {
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
    }

    public View getView() {
        return this;
    }

    private IVideoViewOnPreparedListener videoPreparedListener = null;
    private IVideoViewOnSeekCompleteListener videoSeekCompleteListener = null;
    private IVideoViewOnCompletionListener videoCompletionListener = null;
    private IVideoViewOnErrorListener videoErrorListener = null;
    private IVideoViewOnInfoListener videoInfoListener = null;

    private XBFXAndroidMediaPlayer.OnPreparedListener playerPreparedListener = new XBFXAndroidMediaPlayer.OnPreparedListener() {
        // The state is set to prepared first so that the seekTo calls below reach the player
        // instead of being stored again. An explicit pending seek wins over a position saved on
        // surface destruction; for example, a texture destroyed at 42000 ms resumes there unless a
        // new position was requested.
        public void onPrepared(IMediaPlayer mp) {
            Log.e(TAG, "mMediaPlayer.onPrepared");
            playbackState = STATE_PREPARED;

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            duration = mp.getDuration();
            if (pendingSeekPosition != 0) {
                XBFXTextureView.this.seekTo(pendingSeekPosition);
                pendingSeekPosition = 0;
            }
            else if (beginningPosition > 0) {
                XBFXTextureView.this.seekTo(beginningPosition);
                beginningPosition = 0;
                wasNotPlayingOnDestroy = false;
            }
            // Looping is switched off so that the end of the stream reaches the completion
            // listener.
            mp.setLooping(false);
            if (videoPreparedListener != null) {
                videoPreparedListener.onPrepared(duration, videoWidth, videoHeight);
            }

        }
    };

    private XBFXAndroidMediaPlayer.OnBufferingUpdateListener playerBufferingListener = new XBFXAndroidMediaPlayer.OnBufferingUpdateListener() {

        public void onBufferingUpdate(int percent) {

        }
    };

    private XBFXAndroidMediaPlayer.OnSeekCompleteListener playerSeekCompleteListener = new XBFXAndroidMediaPlayer.OnSeekCompleteListener() {

        public void onSeekComplete() {
            Log.e(TAG, "mMediaPlayer.onSeekComplete");
            seeking = false;
            if (videoSeekCompleteListener != null) {
                videoSeekCompleteListener.onSeekComplete();
            }
        }
    };

    private XBFXAndroidMediaPlayer.OnCompletionListener playerCompletionListener = new XBFXAndroidMediaPlayer.OnCompletionListener() {

        // The end is reported as an error when the duration is unknown (≤ 0), at least 8 hours
        // (28,800,000 ms), or when playback stopped 500 ms or more short. With a duration of
        // 600000, a position of 598000 gives an error, while 599700 gives a normal completion.
        public void onCompletion() {
            Log.e(TAG, "mMediaPlayer.onCompletion");
            long position = mediaPlayer.getCurrentPosition();
            long duration = mediaPlayer.getDuration();


            if ((duration <= 0 || duration >= 8 * 60 * 60 * 1000 || (position < duration && duration - position >= 500))) {
                if (videoErrorListener != null)
                    videoErrorListener.onError(0, 0);
            } else {
                if (videoCompletionListener != null) {
                    videoCompletionListener.onCompletion();
                }
            }
        }
    };

    private XBFXAndroidMediaPlayer.OnErrorListener playerErrorListener = new XBFXAndroidMediaPlayer.OnErrorListener() {

        // Codes are forwarded unchanged, and false is returned to the player.
        public boolean onError(int arg1, int arg2) {
            Log.e(TAG, "mMediaPlayer.onError" + arg1 + "," + arg2);
            if (videoErrorListener != null) {
                videoErrorListener.onError(arg1, arg2);
            }
            return false;
        }
    };

    private XBFXAndroidMediaPlayer.OnInfoListener playerInfoListener = new XBFXAndroidMediaPlayer.OnInfoListener() {

        // Without an info listener, nothing happens, not even polling. Codes 3, 4 and 702 seed the
        // baseline and start polling, so 702 reaches the listener only once the position moves.
        // Code 701 is forwarded directly, and other codes are dropped.
        public boolean onInfo(int what, int extra) {
            if (videoInfoListener != null) {
                Log.e(TAG, "mMediaPlayer.onInfo" + what + "," + extra);
                switch (what) {
                    case 3:
                    case 4:
                    case 702:
                        lastCheckedPosition = mediaPlayer.getCurrentPosition();
                        messageHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 300);
                        break;
                    case 701:
                        videoInfoListener.onInfo(701, 0);
                        break;
                }
            }

            return false;
        }
    };

    private static final int MSG_CHECK_POSITION = 10001;

    // Polls until playback position moves again, then reports 702 to the info listener
    private class PositionHandler extends WeakHandler<XBFXTextureView> {
        public PositionHandler(XBFXTextureView videoView) {
            super(videoView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Polling stops silently once the owner is gone or the context is null.
            XBFXTextureView videoView = (XBFXTextureView) getOwner();
            if (videoView == null) {
                return;
            } else if (context == null) {
                return;
            }

            switch (msg.what) {
                case MSG_CHECK_POSITION:
                    // A paused player never advances, so 702 is reported at once rather than
                    // polling without end.
                    if (!paused) {
                        if (!videoView.isPositionAdvancing()) {
                            // Re-posts itself every 300 ms until two successive readings differ.
                            messageHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 300);
                        } else {
                            if (videoInfoListener != null) {
                                videoInfoListener.onInfo(702, 0);
                            }
                        }
                    } else {
                        if (videoInfoListener != null) {
                            videoInfoListener.onInfo(702, 0);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Set when the texture is destroyed during playback, and consumed in onSurfaceTextureAvailable
     * to prepare the source again.
     */
    private boolean resumeOnSurfaceReady = false;
    private boolean wasNotPlayingOnDestroy = false;
    /**
     * Position saved on surface destruction, restored by onPrepared and then reset to 0.
     */
    private long beginningPosition = 0;
    PositionHandler messageHandler = new PositionHandler(this);

    /*
     * layout 3 zooms to fill the container, layout 1 scales to fit inside it,
     * any other value stretches to the container size.
     */
    public void setVideoLayout(int layout) {
        setVideoLayout(layout, 0);
    }

    /**
     * An aspectRatio above 0.01 overrides the ratio from the prepared video size. For a 1920x1080
     * container (1.78) with 4:3 video (1.33), layout 3 gives 1920x1440, overflowing the height.
     * Layout 1 gives 1440x1080, which fits inside the container.
     */
    public void setVideoLayout(int layout, float aspectRatio) {

        ViewGroup.LayoutParams lp = this.getLayoutParams();
        // Relies on setContainerSize and onPrepared having supplied non-zero sizes.
        float windowRatio = (float) containerWidth / containerHeight;

        float videoRatio = (float) videoWidth / (float) videoHeight;

        this.videoLayout = layout;

        if (aspectRatio > 0.01f) {
            videoAspectRatio = aspectRatio;
        }
        else {
            videoAspectRatio = videoRatio;
        }
        if (layout == 3) {
            lp.width = (windowRatio > videoAspectRatio) ? containerWidth : (int) (videoAspectRatio * containerHeight);
            lp.height = (windowRatio < videoAspectRatio) ? containerHeight : (int) (containerWidth / videoAspectRatio);
        } else {
            if (layout == 1) {
                lp.width = (windowRatio < videoAspectRatio) ? containerWidth : (int) (videoAspectRatio * containerHeight);
                lp.height = (windowRatio > videoAspectRatio) ? containerHeight : (int) (containerWidth / videoAspectRatio);
            } else {
                lp.width = containerWidth;
                lp.height = containerHeight;
            }
        }
        this.setLayoutParams(lp);
    }

    /*
     * setVideoPath
     */
    public void setVideoFilePath(String path) {
        setVideoFilePath(path, 0);
    }

    /**
     * The position becomes the pending seek that onPrepared applies once the new player is ready.
     */
    public void setVideoFilePath(String path, long position) {


        this.filePath = path;
        // A plain path drops the uri and the headers left over from an earlier uri, so openVideo
        // opens this path.
        fileUri = null;
        headers = null;
        pendingSeekPosition = position;
        openVideo();
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        setVideoURI(uri, headers, 0);
    }

    /**
     * filePath is left as it is, but openVideo prefers the uri. A null or empty headers map opens
     * the uri without headers.
     */
    public void setVideoURI(Uri uri, Map<String, String> headers, long position) {
        fileUri = uri;
        this.headers = headers;
        pendingSeekPosition = position;
        openVideo();
    }

    /*
     * Set rotate angle of view.
     */
    public void setViewRotation(int aViewRotation) {
        // Rotates the whole view by the given number of degrees.
        this.setRotation(aViewRotation);
    }

    /*
     * Set preparelistener.
     */
    public void setOnPreparedListener(IVideoViewOnPreparedListener l) {
        videoPreparedListener = l;

    }

    /*
     * Set SeekCompletelistener.
     */

    public void setOnSeekCompleteListener(IVideoViewOnSeekCompleteListener l) {
        videoSeekCompleteListener = l;

    }

    /*
     * Set onCompletionListener
     */

    public void setOnCompletionListener(IVideoViewOnCompletionListener l) {
        videoCompletionListener = l;

    }

    /*
     * Set onErrorListener
     */

    public void setOnErrorListener(IVideoViewOnErrorListener l) {
        videoErrorListener = l;

    }

    /*
     * Set onInfoListener
     */
    public void setOnInfoListener(IVideoViewOnInfoListener l) {
        videoInfoListener = l;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public boolean isPlaying() {
        // Checks the state first, so this is false before preparation or without a player.
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }


    @Override
    public int getmContainerHeight() {
        return containerHeight;
    }

    public int getVideoLayout() {
        return videoLayout;
    }
}
