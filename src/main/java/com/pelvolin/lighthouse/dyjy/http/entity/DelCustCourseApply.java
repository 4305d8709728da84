/*
 * Request naming a course to remove for a user, with its study-record version as a long.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class DelCustCourseApply {

    public long courseId;
    public String orgCode;
    public String userId;
    public String orgId;
    public long versionStudyRecord;
}
