/*
 * Linear (in-stream) part of a creative, grouping its duration, media files, tracking events and
 * click targets as parsed from the ad document.
 */
package com.ixnevex.model.eventbus.mdoel.afpvideo;

public class Linear {
    /**
     * Kept as the raw text from the ad document; nothing here parses it into a number, unlike
     * AppVideoAdItem's int duration.
     */
    private String Duration;
    private MediaFiles MediaFiles;
    private TrackingEvents TrackingEvents;
    private VideoClicks VideoClicks;

    public TrackingEvents getTrackingEvents() {
        return TrackingEvents;
    }

    public void setTrackingEvents(TrackingEvents trackingEvents) {
        TrackingEvents = trackingEvents;
    }

    public com.ixnevex.model.eventbus.mdoel.afpvideo.MediaFiles getMediaFiles() {
        return MediaFiles;
    }

    public void setMediaFiles(com.ixnevex.model.eventbus.mdoel.afpvideo.MediaFiles mediaFiles) {
        MediaFiles = mediaFiles;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public VideoClicks getVideoClicks() {
        return VideoClicks;
    }

    public void setVideoClicks(VideoClicks videoClicks) {
        VideoClicks = videoClicks;
    }
}
