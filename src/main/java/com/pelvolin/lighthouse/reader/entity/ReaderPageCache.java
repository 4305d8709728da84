package com.pelvolin.lighthouse.reader.entity;

/**
 * The page list of one issue as the server sent it (table READER_PAGE): id is the key
 * (resourceType_resourceId_issueId), content the reply. The reading screen names them key and
 * data.
 */
public class ReaderPageCache {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKey(String key) {
        this.id = key;
    }

    public String getData() {
        return content;
    }

    public void setData(String data) {
        this.content = data;
    }
}
