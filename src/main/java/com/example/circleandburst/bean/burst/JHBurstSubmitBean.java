package com.example.circleandburst.bean.burst;

/**
 * An uploaded file of a burst: type 1 image, 2 video.
 */
public class JHBurstSubmitBean {
    private String name;
    private String path;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
