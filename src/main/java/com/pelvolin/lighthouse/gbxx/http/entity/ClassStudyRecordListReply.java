/*
 * Extends BaseReplyBean85 with paging numbers and a list of study records, one DataBean per
 * course.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 工作室学习记录列表
 */

public class ClassStudyRecordListReply extends BaseReplyBean85 {
    public int pageSize;
    public int count;
    public int pageNo;
    public List<DataBean> data;

    /**
     * Every field is a String except endTime, which is a long. score, courseHours and the version
     * values must be parsed before use as numbers, and an unfilled endTime reads as 0.
     */
    public static class DataBean {
        public String classificationId;
        public String examFlag;
        public String finishStatus;
        public String score;
        public String versionCourse;
        public String versionStudyRecord;
        public String courseName;
        public String versionStatistics;
        public String courseHours;
        public String versionUser;
        public String classificationName;
        public long endTime;
        public String compulsoryFlag;
        public String courseId;

    }
}
