/*
 * Paged reply of a class's study records, with one DataBean per course record in data.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 描述：班级学习记录列表返回实体类
 */
public class ClassStudyRecordListReply extends BaseReplyBean85 {

    public int pageNo;
    public int count;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Every field except endTime is a String, including ids, hours, score and version
         * counters, so numeric use needs parsing.
         */
        public String versionUser;
        public String courseId;
        public String finishStatus;
        public String versionStatistics;
        public String examFlag;
        public String versionStudyRecord;
        public String courseHours;
        public String versionCourse;
        public String classificationName;
        public long endTime;
        public String score;
        public String classificationId;
        public String compulsoryFlag;
        public String courseName;
    }
}
