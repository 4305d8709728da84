package com.ixnevex.cloud.ijkplayersdk.obj;

/** A programme of a live channel's schedule. */
public interface MediaProgramItem {
    int getIsPlaying();

    String getDescription();

    String getLength();

    String getName();

    int getId();

    String getPlayTime();

    String getTime();

    String getStarttime();

    String getEndtime();

    String getUrl();

    String getUrlBack();

    String getChannelid();

    String getSid();

    String getJsonfile();
}
