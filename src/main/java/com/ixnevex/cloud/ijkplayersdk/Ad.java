package com.ixnevex.cloud.ijkplayersdk;

import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;

/** An ad of the demo screens. */
public class Ad implements AdItem {
    public String url;
    public String linkUrl;
    public boolean isVideo;
    public int countDown;
    public boolean canClose = true;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public boolean getIsVideo() {
        return isVideo;
    }

    @Override
    public int getCountDown() {
        return countDown;
    }

    @Override
    public boolean getCanClose() {
        return canClose;
    }
}
