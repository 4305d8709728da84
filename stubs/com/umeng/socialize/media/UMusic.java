/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, not served; a share and sign-in
 * service that is not rebuilt here): a usic to share.
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    public UMusic(String url) {
        super(url);
    }

    private String targetUrl;

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
