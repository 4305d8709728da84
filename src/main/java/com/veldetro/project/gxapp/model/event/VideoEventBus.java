package com.veldetro.project.gxapp.model.event;

import com.veldetro.project.gxapp.model.beans.VideoInfo;

/** Posted when a video was picked to be uploaded. */
public class VideoEventBus {
    private final VideoInfo videoInfo;

    public VideoEventBus(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
