package com.ixnevex.model.eventbus.mdoel.afpvideo;

/** The media of a linear creative: its MIME type and URL. */
public class MediaFile {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
