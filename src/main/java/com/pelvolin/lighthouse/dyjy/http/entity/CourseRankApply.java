/*
 * Paged request for the course ranking, where isDesc defaults to "1" and pageSize stays 0 unless
 * set.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：课程排行榜申请实体类
 */
public class CourseRankApply {

    public String orgCode;
    public int pageNo;
    public String orgId;
    public int pageSize;
    public String hiddenFlag;
    public String isDesc = "1";
}
