/*
 * Request for one page of a user's course archive, scoped by organisation id and code, and
 * optionally filtered by study status and course type.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class PersonalArchivesApply {

    /**
     * userId : 14
     * pageSize : 10
     * pageNo : 1
     */

    public String userId;
    public int pageSize;
    public int pageNo;

    /**
     * orgId : 1
     * orgCode : 111
     */

    public String    orgId;
    public String orgCode;
    public String studyStatus;   //b.finish_status
    public String courseType;   //课程类型，1单课程，2专题课程
}
