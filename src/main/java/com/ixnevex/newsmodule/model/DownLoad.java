package com.ixnevex.newsmodule.model;

/**
 * 一条下载记录：DownloadDB 的 downloading / downloadcomplete 两张表的一行。
 */
public class DownLoad {
    private String id;
    private String names;
    private String types;
    private String url;
    private String tagId;
    private String rate;
    private String xjName;
    private String isXj;
    private String xjID;
    /** 编辑列表中是否选中 */
    public boolean isChoce = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getXjName() {
        return xjName;
    }

    public void setXjName(String xjName) {
        this.xjName = xjName;
    }

    public String getIsXj() {
        return isXj;
    }

    public void setIsXj(String isXj) {
        this.isXj = isXj;
    }

    public String getXjID() {
        return xjID;
    }

    public void setXjID(String xjID) {
        this.xjID = xjID;
    }
}
