package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 课程资源列表
 */

public class CourseResourceListApply {

    /**
     * classificationId : 0105
     * compulsoryFlag :
     * keyword : 金融
     * userId :
     * queryFlag : 1
     * orgId :
     * isDesc : 1
     * hiddenFlag : 0
     * recommendFlag : 0
     * pageNo : 1
     * pageSize : 20
     * orgCode :
     * ebranchFlag : 1
     */

    public String classificationId;
    public String compulsoryFlag;
    public String keyword;
    public String userId;
    public String queryFlag;
    public String orgId;
    /**
     * isDesc, hiddenFlag, recommendFlag and ebranchFlag start as strings equal to the sample
     * values; fields left null are still part of the body.
     */
    public String isDesc="1";
    public String hiddenFlag="0";
    public String recommendFlag="0";
    public int pageNo;
    /**
     * Starts at 20; pageNo starts at 0.
     */
    public int pageSize = 20;
    public String orgCode;
    public String ebranchFlag="1";
}
