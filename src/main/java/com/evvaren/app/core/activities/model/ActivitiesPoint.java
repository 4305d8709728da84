package com.evvaren.app.core.activities.model;

/**
 * The tracking point of a banner.
 */
public class ActivitiesPoint {
    private String id;
    private String userId;
    private String key;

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
