package com.ixnevex.umeng_social_sdk_res_lib.model;

/**
 * One cell of the share grid: the label shown (and matched by the click handlers), its icon and
 * the platform key; the likes cell also carries the like state, count and badge colour.
 */
public class ShareGridItem {
    public String label;
    public int resId;
    public String platform;

    private int isSupport;
    private int supportCount;
    private int badgeViewColor;

    public ShareGridItem(String label, int resId, String platform) {
        this.label = label;
        this.resId = resId;
        this.platform = platform;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public int getBadgeViewColor() {
        return badgeViewColor;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setBadgeViewColor(int badgeViewColor) {
        this.badgeViewColor = badgeViewColor;
    }
}
