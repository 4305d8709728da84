package com.pelrelia.sb.sbplayer.interfaces;

import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * A player engine as the SB player drives it: L is the engine's listener type (one for every
 * event), T the type of positions in its X methods.
 */
public interface ISBPlayer<L, T> {
    void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException;

    String getDataSource();

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void reset();

    void release();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    void setSurface(Surface surface);

    void setVolume(float leftVolume, float rightVolume);

    int getAudioSessionId();

    MediaInfo getMediaInfo();

    void setLogEnabled(boolean enable);

    boolean isPlayable();

    void setKeepInBackground(boolean keepInBackground);

    int getVideoSarNum();

    int getVideoSarDen();

    ITrackInfo[] getTrackInfo();

    void setOnPreparedListener(L listener);

    void setOnCompletionListener(L listener);

    void setOnBufferingUpdateListener(L listener);

    void setOnSeekCompleteListener(L listener);

    void setOnVideoSizeChangedListener(L listener);

    void setOnErrorListener(L listener);

    void setOnInfoListener(L listener);

    void seekToX(T seekParam) throws IllegalStateException;

    T getCurrentPositionX();

    T getDurationX();
}
