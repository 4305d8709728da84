package com.evmetro.znj.photo.choose;

/** An uploaded file: its id and its address. */
public class ImageInfo {
    private String aid;
    private String imgUrl;

    public String getAid() {
        return aid;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
