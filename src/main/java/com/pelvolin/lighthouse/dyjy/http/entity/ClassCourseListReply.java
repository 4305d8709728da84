/*
 * Paged reply listing the courses of a class, with one DataBean per course in data.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 描述：班级课程列表实体类
 */
public class ClassCourseListReply extends BaseReplyBean85 {

    public int pageNo;
    public int count;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * versionUser, versionCourse and versionStatistics are longs here, while
         * ClassStudyRecordListReply types the same names as String.
         */
        public long courseId;
        public long createTime;
        /**
         * The version fields are longs while versionStudyRecord is Object, so its JSON type may
         * vary.
         */
        public String compulsoryFlag;
        public String courseName;
        public long versionUser;
        /**
         * courseHours and courseDuration are doubles, so fractional values survive parsing.
         */
        public double courseHours;
        public long versionCourse;
        public double courseDuration;
        public long versionStatistics;
        public String screenshotPath;
        public int siteClicks;
        public Object versionStudyRecord;
        public String studyStatus;
    }
}
