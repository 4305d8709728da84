package com.veldetro.project.gxapp.model.beans;

/** The answer of a video upload: state 200 when it was taken. */
public class VideoResponse {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }}
