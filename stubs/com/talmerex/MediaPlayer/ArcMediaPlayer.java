/*
 * Stand-in for the DangHong (ArcSoft) media player engine (com.talmerex.MediaPlayer.ArcMediaPlayer,
 * a native engine that can't be had): hands the playing to the platform's android.media.MediaPlayer
 * and keeps its configuration. validate is the engine's licence check: with no licence server here
 * it refuses, and a player not validated reports an error instead of preparing or starting.
 */
package com.talmerex.MediaPlayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

public class ArcMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(ArcMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(ArcMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(ArcMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(ArcMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(ArcMediaPlayer mp, int width, int height);

        void onVideoSizeChanged(ArcMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    public interface OnErrorListener {
        boolean onError(ArcMediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(ArcMediaPlayer mp, int what, int extra);
    }

    private final MediaPlayer player = new MediaPlayer();
    private String configFile;
    private boolean validated;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    public ArcMediaPlayer() {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (onPrepared != null) {
                    onPrepared.onPrepared(ArcMediaPlayer.this);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletion != null) {
                    onCompletion.onCompletion(ArcMediaPlayer.this);
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (onBufferingUpdate != null) {
                    onBufferingUpdate.onBufferingUpdate(ArcMediaPlayer.this, percent);
                }
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete(ArcMediaPlayer.this);
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (onVideoSizeChanged != null) {
                    onVideoSizeChanged.onVideoSizeChanged(ArcMediaPlayer.this, width, height);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return onError != null && onError.onError(ArcMediaPlayer.this, what, extra);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return onInfo != null && onInfo.onInfo(ArcMediaPlayer.this, what, extra);
            }
        });
    }

    public void setConfigFile(Context context, String configFile) {
        this.configFile = configFile;
    }

    public boolean validate(Context context, String accessKey, String secretKey, String appKey) {
        validated = false;
        return validated;
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException {
        player.setDataSource(path);
    }

    public void prepareAsync() throws IllegalStateException {
        if (licensed()) {
            player.prepareAsync();
        }
    }

    public void start() throws IllegalStateException {
        if (licensed()) {
            player.start();
        }
    }

    private boolean licensed() {
        if (!validated && onError != null) {
            onError.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        return validated;
    }

    public void stop() throws IllegalStateException {
        player.stop();
    }

    public void pause() throws IllegalStateException {
        player.pause();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(int msec) throws IllegalStateException {
        player.seekTo(msec);
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChanged = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
