/*
 * Extends BaseReplyBean85 with paging numbers and a list of announcement summaries. Each
 * DataBean's classAnnounceId is a String, the same type ClassAnncounceDetailApply holds.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 班级通告列表
 */

public class ClassAnncounceListReply extends BaseReplyBean85 {
    public int count;
    public List<DataBean> data;
    public int pageNo;
    public int pageSize;

    public static class DataBean {
        public String announceVersion;
        public String announceName;
        public long publishTime;
        public String classAnnounceId;
    }
}
