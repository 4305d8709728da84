package com.ixnevex.cloud.ijkplayersdk.obj;

/** A platform of the player's share panel: its icon and name. */
public class ShareItem {
    private final int imgId;
    private final String title;

    public ShareItem(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}
