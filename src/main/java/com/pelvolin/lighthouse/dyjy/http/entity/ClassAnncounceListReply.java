/*
 * Paged reply listing class announcements, in which pageNo, count and pageSize describe the page
 * and data holds the entries.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 描述：公告列表返回实体类
 */
public class ClassAnncounceListReply extends BaseReplyBean85 {

    public int pageNo;
    public int count;
    public int pageSize;
    public List<DataBean> data;

    /**
     * Summary row without a description; ClassAnncounceDetailReply carries announceDesc for a
     * given classAnnounceId.
     */
    public static class DataBean {

        public String announceVersion;
        public String classAnnounceId;
        public String announceName;
        public long publishTime;
    }
}
