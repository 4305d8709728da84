package com.ixnevex.cloud.ijkplayersdk;

import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;

/** A line of the demo screens' video. */
public class VideoM implements MediaVideoItem {
    public String address;
    public String Quality;
    public String cdnEncypt;

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getQuality() {
        return Quality;
    }

    @Override
    public String cdnEncypt() {
        return cdnEncypt;
    }
}
