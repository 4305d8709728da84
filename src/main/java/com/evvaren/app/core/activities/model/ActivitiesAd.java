package com.evvaren.app.core.activities.model;

/**
 * An ad that the list page shows in a dialog.
 */
public class ActivitiesAd {
    private String id;
    private String userId;
    private String smallImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }
}
