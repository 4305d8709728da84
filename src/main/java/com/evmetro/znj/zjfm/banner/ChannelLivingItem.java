package com.evmetro.znj.zjfm.banner;

/** A channel that is live now. */
public class ChannelLivingItem {
    private String commonImgUrl;
    private String statusDesc;
    private String videoId;

    public String getCommonImgUrl() {
        return commonImgUrl;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getVideoId() {
        return videoId;
    }
}
