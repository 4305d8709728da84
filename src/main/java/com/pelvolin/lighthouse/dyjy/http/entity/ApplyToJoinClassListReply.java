/*
 * Paged reply extending BaseReplyBean85, in which pageNo, count and pageSize describe the page and
 * data holds one DataBean per class.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 描述：申请加入班级列表返回实体类
 */
public class ApplyToJoinClassListReply extends BaseReplyBean85 {

    public int pageNo;
    public int count;
    public int pageSize;
    /**
     * Has no initializer, so it stays null unless the reply supplies it.
     */
    public List<DataBean> data;

    /**
     * Course counts and classUserNum are Strings while userNum, classId and publishTime are
     * numbers, so arithmetic on the counts needs parsing first.
     */
    public static class DataBean {

        public String finishedCourseCount;
        public String studyingCourseCount;
        public String openFlag;
        public long publishTime;
        public String classDirection;
        public long userNum;
        public String totalCourseCount;
        public long classId;
        public String classDescription;
        public String classUserNum;
        public String relStatus;
        public String className;
        public int classVersion;
        public int relVersion;
        public String adminFlag;
        public String orgId;
        public String orgCode;
    }
}
