package com.ixnevex.cloud.ijkplayersdk.obj;

/** An ad that the player shows before, after or over a video: an image or a video. */
public interface AdItem {
    String getUrl();

    String getLinkUrl();

    boolean getIsVideo();

    /** How long the ad shows, in seconds. */
    int getCountDown();

    boolean getCanClose();
}
