package com.ixnevex.umeng_social_sdk_res_lib;

/**
 * What a share sends; SHARE_TYPE picks the kind (see SocialShareControl.share).
 */
public class SocialShareInfo {
    public int SHARE_TYPE = 1;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String imageUrl;
    public String videoUrl;
    public String videoThumb;
    public String videoTitle;
    public String videoDescription;
    public String musicUrl;
    public String musicThumb;
    public String musicDescription;
    public String musicTargetUrl;

    public SocialShareInfo() {
    }

    /** A web page to share: its address, title, text and image. */
    public SocialShareInfo(String shareUrl, String shareTitle, String shareContent, String imageUrl) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.imageUrl = imageUrl;
    }
}
