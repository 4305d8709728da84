package com.evmetro.znj.zjfm.banner;

/** A radio advert: its picture and the page it opens. */
public class ZjAdItem {
    private String itemImgUrl;
    private String itemLinkUrl;

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public String getItemLinkUrl() {
        return itemLinkUrl;
    }
}
