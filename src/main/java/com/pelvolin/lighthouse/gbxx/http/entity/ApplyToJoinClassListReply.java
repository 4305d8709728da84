/*
 * Extends BaseReplyBean85 with paging numbers and a data list of DataBean entries, one per class.
 * The type has no logic; callers only read its fields.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 申请加入工作室 - 工作室列表
 */

public class ApplyToJoinClassListReply extends BaseReplyBean85 {


    /**
     * pageSize : 20
     * count : 20
     * pageNo : 1
     */

    public int pageSize;
    public int count;
    public int pageNo;
    public List<DataBean> data;

    /**
     * Counters use mixed types. classVersion and relVersion are ints and classId and userNum are
     * longs, while classUserNum and the course counts are Strings, so those must be parsed before
     * any arithmetic.
     */
    public static class DataBean {
        /**
         * classDirection : 共同学习，一起成长！
         * classVersion : 29107
         * classUserNum : 133
         * adminFlag : 0
         * className : 图书馆
         * studyingCourseCount : 0
         * publishTime : 1512549229000
         * openFlag : 0
         * classDescription : 共同学习，一起成长！
         * classId : 1512549229
         * userNum : 3
         * totalCourseCount : 12
         * relVersion : 0
         * finishedCourseCount : 0
         * relStatus : 0
         * orgId :
         * orgCode :
         */

        public String classDirection;
        public int classVersion;
        public String classUserNum;
        public String adminFlag;
        public String className;
        public String studyingCourseCount;
        /**
         * Must be a long: the sample value 1512549229000 is well past the int limit of 2147483647.
         */
        public long publishTime;
        public String openFlag;
        public String classDescription;
        public long classId;
        public long userNum;
        public String totalCourseCount;
        public int relVersion;
        public String finishedCourseCount;
        public String relStatus;
        public String orgId;
        public String orgCode;
    }
}
