/*
 * Request fields for a course, user and organization, plus the study status and four version
 * strings sent along with them.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class AddTimeCountApply {

    public long courseId;
    public String orgCode;
    public String userId;
    public String studyStatus;
    public String versionUser;
    public String versionStatistics;
    public String versionCourse;
    public String versionStudyRecord;
    public String orgId;
    public String orgName;
}
