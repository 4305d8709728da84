/*
 * Request fields for the course categories under parentId, with queryFlag sent as an int.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：课程资源类类型申请实体类
 */
public class CourseResourceTypeApply {

    public int queryFlag;
    public String parentId;
    public String orgCode;
    public String orgId;
}
