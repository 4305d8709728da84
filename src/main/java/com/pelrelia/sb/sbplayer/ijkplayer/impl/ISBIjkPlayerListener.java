package com.pelrelia.sb.sbplayer.ijkplayer.impl;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * One listener for every event of the ijk engine.
 */
public interface ISBIjkPlayerListener extends IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {
}
