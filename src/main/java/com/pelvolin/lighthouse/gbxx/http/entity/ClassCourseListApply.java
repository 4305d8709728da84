/*
 * Query holder for a class's courses. pageSize starts at 20, while pageNo starts at 0 unless the
 * caller sets it.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 工作室课程列表
 */

public class ClassCourseListApply {

    /**
     * userId :
     * classId : 1517903118
     * orgId :
     * orgCode :
     * pageNo : 1
     * pageSize : 20
     */

    public String userId;
    public String classId;
    public String orgId;
    public String orgCode;
    public int pageNo;
    public int pageSize = 20;
}
