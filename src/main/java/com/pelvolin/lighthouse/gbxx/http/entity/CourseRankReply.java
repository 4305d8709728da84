/*
 * Extends BaseReplyBean85 with a paged ranking. Each DataBean pairs a courseTitle and a String
 * courseId with an int clickCount, its only numeric value.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 课程排行
 */

public class CourseRankReply extends BaseReplyBean85 {
    public int pageSize;
    public int count;
    public int pageNo;
    public List<DataBean> data;


    public static class DataBean {
        public String courseTitle;
        public int clickCount;
        public String courseId;
    }
}
