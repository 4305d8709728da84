package com.ixnevex.cloud.ijkplayers.listener;

/** Follows a player's playback of the item at currentMediaIndex; times are in milliseconds. */
public interface PlayerListener {
    void onPrepared(int currentMediaIndex);

    void onSeek(int currentMediaIndex, long curr, long total);

    void onSeekComplete(int currentMediaIndex);

    void onstartBuffer(int currentMediaIndex);

    void onEndBuffer(int currentMediaIndex);

    void onPlayingBufferCache(int currentMediaIndex, int precent);

    void onError(int currentMediaIndex, int what, int extra);

    void onpause(int currentMediaIndex);

    void onstop(int currentMediaIndex);

    void oncomplete(int currentMediaIndex);
}
