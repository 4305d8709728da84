package com.pelrelia.admode;

/**
 * One ad: what it shows, for how long, and where a tap or a showing is reported.
 */
public interface IAdResultItem {
    /** single image, large image, several images (getAdType) */
    int ADVMODE_STYLE_10000 = 10000;
    int ADVMODE_STYLE_10001 = 10001;
    int ADVMODE_STYLE_10002 = 10002;

    String getClickJumpUrl();

    String getClickInvokeUrl();

    String getShowInvokeUrl();

    String getSrcUrl();

    int getAdType();

    int getShowTime();

    String getAdTitle();

    String[] getImages();
}
