package com.evvaren.app.core.activities.model;

/**
 * The banner at the head of the list, with its tracking point.
 */
public class ActivitiesBanner {
    private String id;
    private String userId;
    private String pointId;
    private String imgUrl;
    private String htmlUrl;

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

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    private ActivitiesPoint point;

    public ActivitiesPoint getPoint() {
        return point;
    }

    public void setPoint(ActivitiesPoint point) {
        this.point = point;
    }
}
