package com.ixnevex.cloud.ijkplayers.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** All the engine's events of an audio player. */
public interface PlayerEventHandle extends IMediaPlayer.OnPreparedListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener {
}
