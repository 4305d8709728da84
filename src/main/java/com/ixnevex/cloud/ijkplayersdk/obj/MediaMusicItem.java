package com.ixnevex.cloud.ijkplayersdk.obj;

/** An audio item of the music player: its address, length and CDN auth settings. */
public interface MediaMusicItem {
    int getDuration();

    String getAddress();

    String getCdnEncrypt();

    String getCDN_KEY();

    String getCDN_IV();
}
