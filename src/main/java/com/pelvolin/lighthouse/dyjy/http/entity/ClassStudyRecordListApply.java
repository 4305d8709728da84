/*
 * Paged request for the study records of one class, 20 rows per page unless overridden.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：班级学习记录列表申请实体类
 */
public class ClassStudyRecordListApply {

    public String orgCode;
    public int pageNo;
    public String classId;
    public String userId;
    public int pageSize = 20;
    public String orgId;
}
