/*
 * Adapts parsed video ad data to the player's AdItem interface: setters fill public fields, and
 * the interface getters read them back under the player's names.
 */
package com.ixnevex.model.eventbus.mdoel.afpvideo;

import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;

import java.util.List;

public class AppVideoAdItem implements AdItem {
    public String resource;
    public String linkUrl;
    public int duration;
    public boolean isVideo;
    public boolean canClose;
    /**
     * Tracking data is held here but not exposed through AdItem, so readers must use these public
     * fields directly.
     */
    public List<Tracking> trackingList;
    public String clickTracking;

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setTrackingList(List<Tracking> trackingList) {
        this.trackingList = trackingList;
    }

    public void setClickTracking(String clickTracking) {
        this.clickTracking = clickTracking;
    }

    /**
     * getUrl maps to resource, the ad media address.
     */
    @Override
    public String getUrl() {
        return resource;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public boolean getIsVideo() {
        return isVideo;
    }

    /**
     * The countdown the player shows is the stored duration value, returned unconverted.
     */
    @Override
    public int getCountDown() {
        return duration;
    }

    @Override
    public boolean getCanClose() {
        return canClose;
    }
}
