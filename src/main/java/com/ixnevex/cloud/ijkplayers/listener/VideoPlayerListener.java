package com.ixnevex.cloud.ijkplayers.listener;

/** Follows the video player: playback, resume, stop, full screen and the end of its ads. */
public interface VideoPlayerListener extends PlayerListener {
    void onResume(int currentMediaIndex);

    void ontoggleFullScreen(int currentMediaIndex, boolean isfull);

    void onVideoComletionAd();
}
