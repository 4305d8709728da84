/*
 * Extends BaseReplyBean85 with paging numbers and a data list, each DataBean describing one
 * course.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 工作室课程列表
 */

public class ClassCourseListReply extends BaseReplyBean85 {
    public int pageSize;
    public int count;
    public int pageNo;
    public List<DataBean> data;


    /**
     * versionStudyRecord is typed Object, so its runtime class depends on how the reply is parsed.
     * courseHours and courseDuration are doubles, so fractional values are kept.
     */
    public static class DataBean {
        public Object versionStudyRecord;
        public long courseId;
        public String courseName;
        public long createTime;
        public String screenshotPath;
        public double courseHours;
        public int siteClicks;
        public int versionCourse;
        public int versionUser;
        public int versionStatistics;
        public String compulsoryFlag;
        public String studyStatus;
        public double courseDuration;
    }
}
