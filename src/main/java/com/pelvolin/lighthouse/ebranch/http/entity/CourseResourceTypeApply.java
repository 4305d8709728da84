/*
 * Query holder of org code and id, a parentId and an int queryFlag, which is a string in
 * CourseResourceListApply.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * Description: 标题和广告
 */
public class CourseResourceTypeApply {

    public String orgCode;
    public String orgId;
    public String parentId;
    public int queryFlag;
}
