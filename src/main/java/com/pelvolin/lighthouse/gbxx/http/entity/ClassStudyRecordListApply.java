/*
 * Query for a class's study records, the same shape as ClassCourseListApply: pageSize defaults to
 * 20 and pageNo to 0.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 工作室学习记录列表
 */

public class ClassStudyRecordListApply {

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
