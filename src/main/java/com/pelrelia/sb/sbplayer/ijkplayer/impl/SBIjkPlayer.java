/*
 * Adapts IjkMediaPlayer to the ISBPlayer interface. Each listener setter hands its
 * ISBIjkPlayerListener to the matching IjkMediaPlayer setter. The X-suffixed methods bridge the
 * interface's Long values to the player's primitive long seek, position and duration calls.
 */
package com.pelrelia.sb.sbplayer.ijkplayer.impl;

import com.pelrelia.sb.sbplayer.interfaces.ISBPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SBIjkPlayer extends IjkMediaPlayer implements ISBPlayer<ISBIjkPlayerListener, Long> {

    public SBIjkPlayer() {
    }


    /**
     * These setters compile only because ISBIjkPlayerListener can be passed as each IjkMediaPlayer
     * listener type it is given to.
     */
    @Override
    public void setOnPreparedListener(ISBIjkPlayerListener listener) {
        super.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(ISBIjkPlayerListener listener) {
        super.setOnCompletionListener(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(ISBIjkPlayerListener listener) {
        super.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(ISBIjkPlayerListener listener) {
        super.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(ISBIjkPlayerListener listener) {
        super.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnErrorListener(ISBIjkPlayerListener listener) {
        super.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(ISBIjkPlayerListener listener) {
        super.setOnInfoListener(listener);
    }

    @Override
    public void seekToX(Long seekParam) throws IllegalStateException {
        // The Long is unboxed here, so a null seekParam throws NullPointerException before the
        // player is reached.
        super.seekTo(seekParam);
    }

    @Override
    public Long getCurrentPositionX() {
        return super.getCurrentPosition();
    }

    @Override
    public Long getDurationX() {
        return super.getDuration();
    }
}
