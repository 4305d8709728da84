package com.ixnevex.cloud.ijkplayersdk.obj;

import java.util.List;

/** A video that the player plays: its lines, title, barrage file and CDN keys. */
public interface MediaVideoObj {
    int getDuration();

    <T extends MediaVideoItem> List<T> getMediaItem();

    String getTitle();

    boolean getisAd();

    String getLinkUrl();

    String getJsonfile();

    String getSId();

    String getVId();

    String getCDN_IV();

    String getCDN_KEY();
}
