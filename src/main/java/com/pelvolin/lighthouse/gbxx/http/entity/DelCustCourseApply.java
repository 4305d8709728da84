/*
 * Holds a course id and versionStudyRecord as longs plus user and organization strings; both longs
 * default to 0.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 删除已学课件
 */

public class DelCustCourseApply {

    /**
     * courseId : 1478066918
     * userId :
     * orgId :
     * orgCode :
     * versionStudyRecord : 0
     */

    public long courseId;
    public String userId;
    public String orgId;
    public String orgCode;
    public long versionStudyRecord;
}
