/*
 * Holds the data for one playable video: title, link, duration, a pre-roll ad flag, two ids, a
 * JSON string, a CDN key and IV, and a list of quality lines. Callers fill it through setters or
 * the public fields, and each MediaVideoObj getter returns the stored value unchanged. Each
 * quality line is a nested VideoLineItem with an address, a quality label and a cdnEncypt string.
 */
package com.ixnevex.newsmodule.model;

import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装的视频播放的对象。
 */
public class VideoPlayObj implements MediaVideoObj {
    //视频的名称
    public String title;
    //视频的清晰度的数组
    ArrayList<VideoLineItem> mediaItem = new ArrayList<VideoLineItem>();
    //播放的网络地址
    public String linkUrl;
    //时长
    int duration = 0;
    //是否开始加载片头广告
    boolean isAd = false;
    /**
     * Returns 0 until setDuration is called.
     */
    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public boolean getisAd() {
        return isAd;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getMediaItem;
     * passing null replaces the default empty list, and getMediaItem then returns null.
     */
    public void setMediaItem(ArrayList<VideoLineItem> mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsAd(boolean b) {
        this.isAd = b;
    }
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setJsonfile(String json) {
        this.jsonfile = json;
    }


    public void setVID(String id) {
        this.VID = id;
    }

    public void setSID(String id) {
        this.SID = id;
    }

    @Override
    public String getJsonfile() {
        return jsonfile;
    }
    public String jsonfile;
    public String VID;
    public String SID;

    @Override
    public String getSId() {
        return SID;
    }

    @Override
    public String getVId() {
        return VID;
    }
    public String cdn_iv;

    public String cdn_key;

    public void setCdn_iv(String iv) {
        this.cdn_iv = iv;
    }
    public void setCdn_key(String key) {
        this.cdn_key = key;
    }
    @Override
    public String getCDN_IV() {
        return this.cdn_iv;
    }

    @Override
    public String getCDN_KEY() {
        return this.cdn_key;
    }

    /**
     * Returns the live list, so changes made by the caller also change this object.
     */
    @Override
    public List<VideoLineItem> getMediaItem() {
        return mediaItem;
    }
    /**
     * The fields are package-private, so code outside this package can set them only through the
     * setters; each getter returns null until its setter runs.
     */
    public static class VideoLineItem implements MediaVideoItem{//清晰度的item对象
        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getQuality() {
            return quality;
        }

        @Override
        public String cdnEncypt() {
            return cdnEncypt;
        }

        String address;
        
        public void setAddress(String address) {
            this.address = address;
        }

        
        public void setQuality(String quality) {
            this.quality = quality;
        }

        String quality;

        public void setCdnEncypt(String cdnEncypt) {
            this.cdnEncypt = cdnEncypt;
        }

        String cdnEncypt;
    }

}
