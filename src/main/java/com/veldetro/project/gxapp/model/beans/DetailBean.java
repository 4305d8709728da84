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

    /** The content: a list content, its account under "spider", its video(s) and HTML body. */
    public static class MetaBean extends MatrixListBean {
        private String content;
        private SpiderUser spider;
        private VideoBean video;
        private java.util.List<VideoBean> video_arr;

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
