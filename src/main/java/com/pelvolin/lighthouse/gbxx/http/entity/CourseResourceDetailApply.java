/*
 * Holds a user id and a course id, both as strings.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 课件资源详情
 */

public class CourseResourceDetailApply {

    /**
     * userId :
     * courseId : 1467039720
     */

    public String userId;
    public String courseId;
}
