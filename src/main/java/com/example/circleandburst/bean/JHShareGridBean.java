package com.example.circleandburst.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share target of the share dialog: its name, icon and platform.
 */
public class JHShareGridBean {
    private String name;
    private int resImg;
    private SHARE_MEDIA type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResImg() {
        return resImg;
    }

    public void setResImg(int resImg) {
        this.resImg = resImg;
    }

    public SHARE_MEDIA getType() {
        return type;
    }

    public void setType(SHARE_MEDIA type) {
        this.type = type;
    }
}
