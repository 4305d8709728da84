package com.ixnevex.cloud.ijkplayers.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** All the engine's events of a video player, its size changes included. */
public interface VideoPlayerEventHandle extends PlayerEventHandle, IMediaPlayer.OnVideoSizeChangedListener {
}
