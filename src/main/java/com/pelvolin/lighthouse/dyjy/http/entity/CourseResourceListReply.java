/*
 * Paged reply of course resources, with one DataBean per course in data.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 描述：课程资源列表返回实体类
 */
public class CourseResourceListReply extends BaseReplyBean85 {

    public int pageNo;
    public int count;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Here courseId, classificationId and most version counters are longs and studyStatus is
         * an int. The field is named screenShotPath, unlike screenshotPath in ClassCourseListReply
         * and CourseDetailReply.
         */
        public double courseDuration;
        public long createTime;
        public String compulsoryFlag;
        public String courseName;
        public long classificationId;
        public long versionUser;
        public double courseHour;
        public String classificationName;
        public long versionCourse;
        public long publishTime;
        public long courseId;
        public int studyStatus;
        public String screenShotPath;
        public long siteClicks;
        public long versionStudyRecord;
        public String versionStatistics;
    }
}
