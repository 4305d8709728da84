/*
 * Request fields naming one course by string id for a given user.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：课程详情申请实体类
 */
public class CourseResourceDetailApply {

    public String userId;
    public String courseId;
}
