package com.veldetro.project.gxapp.model.beans;

import java.util.List;

/**
 * api/content/micro-live: the picture-text posts of a live content and how often to reload them.
 */
public class LiveResponse {
    private int refresh_time;
    private MetaBean meta;

    public int getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(int refresh_time) {
        this.refresh_time = refresh_time;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class MetaBean {
        private List<LiveBean> lives;
        private List<LiveBean> livesType3;

        public List<LiveBean> getLives() {
            return lives;
        }

        public void setLives(List<LiveBean> lives) {
            this.lives = lives;
        }

        public List<LiveBean> getLivesType3() {
            return livesType3;
        }

        public void setLivesType3(List<LiveBean> livesType3) {
            this.livesType3 = livesType3;
        }
    }

    public static class LiveBean {
        private String avatar;
        private String realname;
        private String publishdate;
        private String content;
        private String videopath;
        private List<String> image;
        private String imagepath;

        public String getImagepath() {
            return imagepath;
        }

        public void setImagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVideopath() {
            return videopath;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }
}
