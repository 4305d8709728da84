/*
 * Holds a course id as a long plus user and organization strings, with no behavior.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

public class AddCustCourseApply {

    /**
     * courseId : 872
     * userId :
     * orgCode :
     * orgId :
     */

    public long courseId;
    public String userId;
    public String orgCode;
    public String orgId;
}
