/*
 * Plain holder with no behavior: a course id kept as a long, and every other field kept as a
 * String, including version and status values that the sample shows as numbers such as 28488 or 2.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 添加课程时长
 */

public class AddTimeCountApply {

    /**
     * courseId : 1466
     * userId :
     * orgCode :
     * orgId :
     * versionStudyRecord : 0
     * studyStatus : 2
     * orgName :
     * versionUser : 28488
     * versionCourse : 41
     * versionStatistics : 18
     */

    public long courseId;
    public String userId;
    public String orgCode;
    public String orgId;
    public String versionStudyRecord;
    public String studyStatus;
    public String orgName;
    public String versionUser;
    public String versionCourse;
    public String versionStatistics;
}
