package com.veldetro.project.gxapp.model.beans;

/**
 * One feedback category, as api/member/feedback lists them.
 */
public class FeedBackBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
