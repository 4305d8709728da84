package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 课程排行
 */

public class CourseRankApply {

    /**
     * orgId :
     * pageSize : 10
     * isDesc : 1
     * pageNo : 1
     * orgCode :
     * hiddenFlag :
     */

    public String orgId;
    /**
     * pageSize and pageNo have no defaults here.
     */
    public int pageSize;
    /**
     * Starts at "1"; the sample sends the same value.
     */
    public String isDesc="1";
    public int pageNo;
    public String orgCode;
    public String hiddenFlag;
}
