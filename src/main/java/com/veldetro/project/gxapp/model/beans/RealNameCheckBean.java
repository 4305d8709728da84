package com.veldetro.project.gxapp.model.beans;

/** The user's real-name record as the server checks it: the user's id there. */
public class RealNameCheckBean {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }}
