/*
 * Extends BaseReplyBean85 with paging numbers and a list of classes. Unlike
 * ApplyToJoinClassListReply.DataBean, every DataBean field here except publishTime is a String, so
 * counts and versions must be parsed before arithmetic.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 工作室列表
 */

public class ClassListReply extends BaseReplyBean85 {
    public int pageSize;
    public int count;
    public int pageNo;
    public List<DataBean> data;

    public static class DataBean {
        public String classId;
        public String studyingCourseCount;
        public String classVersion;
        public String openFlag;
        public String className;
        public String totalCourseCount;
        public String classUserNum;
        public String relVersion;
        public String classDescription;
        public String userNum;
        public String adminFlag;
        public String classDirection;
        public String finishedCourseCount;
        public String relStatus;
        /**
         * The only numeric field of the entry. It is a long, so an unset value reads as 0.
         */
        public long publishTime;
    }
}
