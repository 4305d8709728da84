package com.evmetro.znj.advert.model;

/** An advert: its picture and the page it opens. */
public class AdInfo {
    private String imgUrl;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
