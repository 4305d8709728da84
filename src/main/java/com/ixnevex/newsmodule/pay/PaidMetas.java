package com.ixnevex.newsmodule.pay;

/**
 * 付费稿件购买后可见的内容：图文正文 content、视频 video、音频 audio（JSON 文本）。
 */
public class PaidMetas {
    private String content;
    private String video;
    private String audio;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
