/*
 * Extends BaseReplyBean85 with paging numbers and a list of a user's courses. Each DataBean uses
 * much the same field names as CourseDetailReply but different types.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 个人档案列表回答
 */

public class PersonalArchivesListReply extends BaseReplyBean85 {
    public int pageSize;
    public int count;
    public int pageNo;
    public List<DataBean> data;

    /**
     * Fields typed Object, such as the paths, courseDesc, score and endTime, have no fixed class,
     * so callers must check the runtime type before casting. studyStatus is a long here but a
     * String in CourseDetailReply, so values from the two need conversion before comparison.
     */
    public static class DataBean {
        public long versionStatistics;
        public String compulsoryFlag;
        public long versionUser;
        public Object hdCdnPath;
        public long versionStudyRecord;
        public long classificationId;
        public String classificationName;
        public Object studyTimes;
        public long courseId;
        public long versionCourse;
        public double courseDuration;
        public String examFlag;
        public Object hdPath;
        public Object sdPath;
        public long studyStatus;
        public Object sdCdnPath;
        public Object courseDesc;
        public Object format;
        public Object maker;
        public long startTime;
        public Object scormPath;
        public String finishStatus;
        public Object score;
        public double courseHour;
        public Object courseDelFlag;
        public Object scormFlag;
        public long createTime;
        public String screenshotPath;
        public String courseName;
        public Object endTime;
    }
}
