/*
 * Paged reply of ranked courses, each DataBean giving a string courseId, a title and an int
 * clickCount.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 描述：课程排行榜返回实体类
 */
public class CourseRankReply extends BaseReplyBean85 {

    public int pageNo;
    public int count;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String courseId;
        public int clickCount;
        public String courseTitle;
    }
}
