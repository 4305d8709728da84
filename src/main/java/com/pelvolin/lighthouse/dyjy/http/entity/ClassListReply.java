/*
 * Paged reply of classes for a user, with one DataBean per class in data.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 描述：班级列表返回实体类
 */
public class ClassListReply extends BaseReplyBean85 {

    public int pageNo;
    public int count;
    public int pageSize;
    public List<DataBean> data;

    /**
     * Unlike ApplyToJoinClassListReply.DataBean, classId, userNum, classVersion and relVersion are
     * Strings here and there is no orgId or orgCode, so the two row types cannot be used in place
     * of each other.
     */
    public static class DataBean {

        public String finishedCourseCount;
        public String studyingCourseCount;
        public String openFlag;
        public long publishTime;
        public String classDirection;
        public String userNum;
        public String totalCourseCount;
        public String classId;
        public String classDescription;
        public String classUserNum;
        public String relStatus;
        public String className;
        public String classVersion;
        public String relVersion;
        public String adminFlag;
    }
}
