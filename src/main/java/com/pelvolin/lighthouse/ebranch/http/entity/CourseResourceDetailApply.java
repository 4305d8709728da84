/*
 * Plain holder of two string identifiers, courseId and userId, with no behaviour.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

public class CourseResourceDetailApply {

    public String courseId;
    public String userId;
}
