/*
 * Request fields that identify a course, a user and an organization.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class AddCustCourseApply {

    public long courseId;
    public String orgCode;
    public String userId;
    public String orgId;
}
