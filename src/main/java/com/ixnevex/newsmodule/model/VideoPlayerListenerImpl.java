/*
 * Implements the player's VideoPlayerListener with an empty body for each callback shown, so an
 * instance ignores these player events. A subclass can override only the callbacks it needs.
 */
package com.ixnevex.newsmodule.model;

import com.ixnevex.cloud.ijkplayers.listener.VideoPlayerListener;

public class VideoPlayerListenerImpl implements VideoPlayerListener {
    @Override
    public void onPrepared(int curMediaIndex) {

    }

    @Override
    public void oncomplete(int curMediaIndex) {

    }

    @Override
    public void onSeek(int curMediaIndex, long time, long duration) {

    }

    @Override
    public void onSeekComplete(int curMediaIndex) {

    }

    @Override
    public void onstop(int curMediaIndex) {

    }

    @Override
    public void onpause(int curMediaIndex) {

    }

    @Override
    public void onResume(int curMediaIndex) {

    }

    /**
     * The what and extra codes are dropped here; override this callback to react to playback
     * errors.
     */
    @Override
    public void onError(int curMediaIndex, int what, int extra) {

    }

    @Override
    public void ontoggleFullScreen(int curMediaIndex, boolean isFullScreen) {

    }

    @Override
    public void onstartBuffer(int curMediaIndex) {

    }

    @Override
    public void onPlayingBufferCache(int curMediaIndex, int percent) {

    }

    @Override
    public void onEndBuffer(int curMediaIndex) {

    }

    /**
     * End of the ad clip is ignored as well, so nothing follows it from this listener.
     */
    @Override
    public void onVideoComletionAd() {

    }
}
