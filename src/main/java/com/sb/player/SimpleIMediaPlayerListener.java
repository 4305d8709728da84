/*
 * Gives every IMediaPlayerListener callback an empty body, so callers can subclass it and override
 * only the events they need.
 */
package com.sb.player;

import com.pelrelia.sb.sbplayer.interfaces.IBaseMediaPlayer;
import com.pelrelia.sb.sbplayer.interfaces.IMediaPlayerListener;

public class SimpleIMediaPlayerListener implements IMediaPlayerListener<IBaseMediaPlayer> {
    @Override
    public void onPrepared(IBaseMediaPlayer player) {

    }

    @Override
    public void onCompletion(IBaseMediaPlayer player) {

    }

    @Override
    public void onBufferingUpdate(IBaseMediaPlayer player, int percent) {

    }

    @Override
    public void onSeekComplete(IBaseMediaPlayer player) {

    }

    /**
     * Both error and info return false, reporting each event as not handled.
     */
    @Override
    public boolean onError(IBaseMediaPlayer player, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(IBaseMediaPlayer player, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(IBaseMediaPlayer player, int width, int height) {

    }
}
