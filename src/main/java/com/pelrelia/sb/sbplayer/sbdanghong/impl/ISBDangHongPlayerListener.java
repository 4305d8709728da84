package com.pelrelia.sb.sbplayer.sbdanghong.impl;

import com.talmerex.MediaPlayer.ArcMediaPlayer;

/**
 * One listener for every event of the DangHong (ArcMediaPlayer) engine.
 */
public interface ISBDangHongPlayerListener extends ArcMediaPlayer.OnPreparedListener, ArcMediaPlayer.OnCompletionListener,
        ArcMediaPlayer.OnBufferingUpdateListener, ArcMediaPlayer.OnSeekCompleteListener,
        ArcMediaPlayer.OnVideoSizeChangedListener, ArcMediaPlayer.OnErrorListener, ArcMediaPlayer.OnInfoListener {
}
