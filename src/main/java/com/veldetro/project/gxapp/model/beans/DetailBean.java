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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
