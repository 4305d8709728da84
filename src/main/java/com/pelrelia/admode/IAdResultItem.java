package com.pelrelia.admode;

/** One ad, whichever ad server gave it: what it shows, for how long, and the URLs it calls. */
public interface IAdResultItem {
    String getClickJumpUrl();

    String getClickInvokeUrl();

    String getShowInvokeUrl();

    String getSrcUrl();

    /** 1: an image, else a video */
    int getAdType();

    /** seconds */
    int getShowTime();

    String getAdTitle();

    String[] getImages();
}
