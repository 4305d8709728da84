package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * Page envelope of course entries: pageSize, pageNo and count sit beside the data list, and each
 * entry is a DataBean with no behaviour.
 */
public class CourseResourceListReply extends BaseReplyBean85 {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<DataBean> data;

    /**
     * Unlike CourseDetailReply, versionCourse, versionStudyRecord, versionUser and
     * classificationId are long here and studyStatus is int. The image path is spelled
     * screenShotPath, so copying between the two types needs conversion.
     */
    public static class DataBean {

        public String compulsoryFlag;
        public double courseDuration;
        public double courseHour;
        public long courseId;
        public String courseName;
        public long versionCourse;
        public String versionStatistics;
        public long versionStudyRecord;
        public long versionUser;
        public long classificationId;
        public String classificationName;
        public String ebranchFlag;
        public int studyStatus;
        public long createTime;
        public long publishTime;
        public long siteClicks;
        public String screenShotPath;
        public String showStatus;
        public String showBranchStatus;
    }
}
