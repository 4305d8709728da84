/*
 * Holds queryFlag as an int and the parent and organization ids as strings; an unset queryFlag is
 * 0.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 课程分类接口
 */

public class CourseResourceTypeApply {

    /**
     * queryFlag : 1
     * orgId :
     * parentId :
     * orgCode :
     */

    public int queryFlag;
    public String orgId;
    public String parentId;
    public String orgCode;
}
