/*
 * Adapts an ArcMediaPlayer to the ISBPlayer interface, with Long as the position type. Listener
 * setters pass the ISBDangHongPlayerListener straight to the parent. Several queries return fixed
 * values (0, null, an empty array, true), and two setters do nothing. setDataSource records the
 * path once the parent accepts it. The X methods turn the Long into an int for seeking and box the
 * parent's position and duration as Long.
 */
package com.pelrelia.sb.sbplayer.sbdanghong.impl;

import com.talmerex.MediaPlayer.ArcMediaPlayer;
import com.pelrelia.sb.sbplayer.interfaces.ISBPlayer;

import java.io.IOException;

import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class DangHongPlayer extends ArcMediaPlayer implements ISBPlayer<ISBDangHongPlayerListener ,Long> {

    /**
     * Last path accepted by setDataSource, and null until the first call.
     */
    private String mDataSource;
    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException {
        // The parent is called first, so if it throws, mDataSource keeps the previous path and
        // getDataSource does not report a path that failed.
        super.setDataSource(path);
        mDataSource = path;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Callers get null here rather than a MediaInfo, so they must check before use.
     */
    @Override
    public MediaInfo getMediaInfo() {
        return null;
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setOnPreparedListener(ISBDangHongPlayerListener listener) {
        super.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(ISBDangHongPlayerListener listener) {
        super.setOnCompletionListener(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(ISBDangHongPlayerListener listener) {
        super.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(ISBDangHongPlayerListener listener) {
        super.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(ISBDangHongPlayerListener listener) {
        super.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnErrorListener(ISBDangHongPlayerListener listener) {
        super.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(ISBDangHongPlayerListener listener) {
        super.setOnInfoListener(listener);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    /**
     * Returns a new zero-length array on each call, never null.
     */
    @Override
    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    @Override
    public void seekToX(Long seekParam) throws IllegalStateException {
        // intValue keeps only the low 32 bits of the Long, so larger values wrap rather than clamp
        // before reaching seekTo.
        super.seekTo(seekParam.intValue());
    }

    @Override
    public Long getCurrentPositionX(){
        // Boxes the parent's current position so it matches the interface's Long type.
        return new Long(super.getCurrentPosition());
    }

    @Override
    public Long getDurationX(){
        return new Long(super.getDuration());
    }


}
