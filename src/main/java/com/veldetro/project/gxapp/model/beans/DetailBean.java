package com.veldetro.project.gxapp.model.beans;

/**
 * api/content/show: one content with its HTML body.
 */
public class DetailBean {
    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class MetaBean {
        private String content;
        private int type;
        private String title;
        private String summary;
        private String url;
        private String logo;
        private String prop4;
        private String publishdate;
        private String referName;
        private SpiderUser spider;
        private VideoBean video;
        private java.util.List<VideoBean> video_arr;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getProp4() {
            return prop4;
        }

        public void setProp4(String prop4) {
            this.prop4 = prop4;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getReferName() {
            return referName;
        }

        public void setReferName(String referName) {
            this.referName = referName;
        }

        public SpiderUser getSpider() {
            return spider;
        }

        public void setSpider(SpiderUser spider) {
            this.spider = spider;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public java.util.List<VideoBean> getVideo_arr() {
            return video_arr;
        }

        public void setVideo_arr(java.util.List<VideoBean> video_arr) {
            this.video_arr = video_arr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
