package com.pelrelia.sb.sbplayer.interfaces;

import android.view.Surface;

/**
 * A player of one stream address, whatever engine plays it.
 */
public interface IBaseMediaPlayer {
    void setSurface(Surface surface);

    String getStreamAddress();

    void setStreamAddress(String address);

    /** Plays the stream address set before, or resumes. */
    void play();

    void play(String url);

    void pause();

    void resume();

    /** Whether playing was started (even while preparing or paused). */
    boolean hasPlay();

    void stop();

    void stop(boolean isrelease);

    void start();

    long getDuration();

    void setAutoPlay(boolean autoPlay);

    long getCurrentPosition();

    int getVideoOrginWidth();

    int getVideoOrginHeight();

    void setMediaListener(IMediaPlayerListener<IBaseMediaPlayer> listener);

    IMediaPlayerListener getMediaListener();

    void setVolume(int volume);
}
