/*
 * Wraps a caller-filled list of MediaVideoItem entries as a MediaVideoObj for
 * VideoPlayer.addMediaObjs, and getMediaItem hands back that same list. Title, link, barrage json
 * file, sid and vid are constants, getDuration always returns 0, and getisAd always returns true.
 * The CDN iv and key come from public fields or their setters and are null until set.
 */
package com.ixnevex.cloud.ijkplayersdk;

import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoObj;

import java.util.List;

public class VideoObj implements MediaVideoObj {
    /**
     * Assigned directly by callers, and null until they do.
     */
    public List<MediaVideoItem> list;

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public <T extends MediaVideoItem> List<T> getMediaItem() {
        // The cast is unchecked, so a wrong T fails only when an element is read as T. The list
        // itself is returned, not a copy, and a null field returns null.
        return (List<T>) list;
    }

    @Override
    public String getTitle() {
        return "你最好了";
    }

    @Override
    public boolean getisAd() {
        return true;
    }

    @Override
    public String getLinkUrl() {
        return "https://www.baidu.com/";
    }

    @Override
    public String getJsonfile() {
        return "http://203.0.113.81:8080/barrage/site/testcszd/vod/barrage/2016/04/28/7c6ae5112d824c7d911e297a5b3c8f99.json";
    }

    @Override
    public String getSId() {
        return "878";
    }

    @Override
    public String getVId() {
        return "7c6ae5112d824c7d911e297a5b3c8f99";
    }

    public String cdn_iv;
    public String cdn_key;

    @Override
    public String getCDN_IV() {
        return cdn_iv;
    }

    @Override
    public String getCDN_KEY() {
        return cdn_key;
    }

    public void setCdn_iv(String cdn_iv) {
        this.cdn_iv = cdn_iv;
    }

    public void setCdn_key(String cdn_key) {
        this.cdn_key = cdn_key;
    }
}
