package com.veldetro.project.gxapp.model.beans;

import java.util.List;

/** A content's video: its poster and its addresses (mp4, or vod for the video list). */
public class VideoBean {
    private String poster;
    private List<Mp4Address> mp4Address;
    private List<Mp4Address> vodAddress;

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public List<Mp4Address> getMp4Address() {
        return mp4Address;
    }

    public void setMp4Address(List<Mp4Address> mp4Address) {
        this.mp4Address = mp4Address;
    }

    public List<Mp4Address> getVodAddress() {
        return vodAddress;
    }

    public void setVodAddress(List<Mp4Address> vodAddress) {
        this.vodAddress = vodAddress;
    }

    /** One address of the video. */
    public static class Mp4Address {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }    }
}
