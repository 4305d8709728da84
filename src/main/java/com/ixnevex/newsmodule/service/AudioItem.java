/*
 * Plain data holder that passes a stream URL and the cdnEncrypt, cdnKey and cdnIv strings to the
 * player as a MediaMusicItem; callers set the public fields directly.
 */
package com.ixnevex.newsmodule.service;

import com.ixnevex.cloud.ijkplayersdk.obj.MediaMusicItem;

public class AudioItem implements MediaMusicItem {
    public String url;
    public String audioName;
    public String cdnKey;
    public String cdnIv;
    public String cdnEncrypt;

    @Override
    public String getAddress() {
        return url;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public String getCdnEncrypt() {
        return cdnEncrypt;
    }

    @Override
    public String getCDN_KEY() {
        return cdnKey;
    }

    @Override
    public String getCDN_IV() {
        return cdnIv;
    }
}
