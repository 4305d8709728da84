/*
 * Paged and filterable request for course resources, 20 per page by default.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：课程资源列表申请实体类
 */
public class CourseResourceListApply {

    public String queryFlag;
    /**
     * The flag fields start as "0" or "1" strings so they hold values even when the caller never
     * sets them, while keyword, classificationId and compulsoryFlag stay null.
     */
    public String recommendFlag = "0";
    //分类Id
    public String classificationId;
    //全员课程标识
    public String compulsoryFlag;
    public String userId;
    public String keyword;
    public String orgCode;
    public int pageNo;
    public String orgId;
    public int pageSize = 20;
    public String hiddenFlag = "0";

    public String isDesc = "1";
    public String ebranchFlag = "1";

}
