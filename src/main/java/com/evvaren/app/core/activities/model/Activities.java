package com.evvaren.app.core.activities.model;

/**
 * One activity of the list, as the server sends it.
 */
public class Activities {
    private String id;
    private String name;
    private String groupCode;
    private String startTime;
    private String endTime;
    private String thumb;
    private String url;
    private String listBackgroundImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getListBackgroundImg() {
        return listBackgroundImg;
    }

    public void setListBackgroundImg(String listBackgroundImg) {
        this.listBackgroundImg = listBackgroundImg;
    }
}
