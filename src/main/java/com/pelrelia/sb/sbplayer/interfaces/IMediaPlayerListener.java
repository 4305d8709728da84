package com.pelrelia.sb.sbplayer.interfaces;

/**
 * Hears a player's events; P is the player type handed back.
 */
public interface IMediaPlayerListener<P> {
    void onPrepared(P player);

    void onCompletion(P player);

    void onBufferingUpdate(P player, int percent);

    void onSeekComplete(P player);

    boolean onError(P player, int what, int extra);

    boolean onInfo(P player, int what, int extra);

    void onVideoSizeChanged(P player, int width, int height);
}
