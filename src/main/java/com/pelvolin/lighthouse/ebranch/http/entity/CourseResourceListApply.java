/*
 * Paging and filter values for a course list query, all public and unchecked.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * Description: 讲课资源列表
 */

public class CourseResourceListApply {

    /**
     * Defaults are pageSize 20, hiddenFlag and recommendFlag "0", and pageNo 0 until the caller
     * sets it.
     */
    public int pageSize = 20;
    public int pageNo;
    public  String classificationId;
    public String hiddenFlag = "0";
    public String recommendFlag = "0";
    public String queryFlag;
    public String ebranchFlag;
    public String userId;
    public String orgId;
    public String keyword;
    public String orgCode;
}
