/*
 * Extends BaseReplyBean85 with paging numbers and a list of courses, one DataBean each.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 课程资源列表
 */

public class CourseResourceListReply extends BaseReplyBean85 {
    public int pageSize;
    public int count;
    public int pageNo;
    public List<DataBean> data;

    /**
     * Most ids and versions are longs and studyStatus is an int, yet versionStatistics and
     * compulsoryFlag are Strings. screenShotPath is spelled with a capital S, unlike
     * screenshotPath in CourseDetailReply.
     */
    public static class DataBean {
        public long classificationId;
        public long courseId;
        public int studyStatus;
        public long versionCourse;
        public String versionStatistics;
        public long versionStudyRecord;
        public String screenShotPath;
        public double courseHour;
        public long siteClicks;
        public String compulsoryFlag;
        public String courseName;
        public long createTime;
        public long publishTime;
        public long versionUser;
        public double courseDuration;
        public String classificationName;
    }
}
