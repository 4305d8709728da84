package com.ixnevex.model.eventbus.mdoel.afpvideo;

/** A URL to call when the named playback event happens (start, firstQuartile, complete...). */
public class Tracking {
    private String event;
    private String content;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
