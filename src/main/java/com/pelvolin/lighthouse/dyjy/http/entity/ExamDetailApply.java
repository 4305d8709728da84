/*
 * Request for one exam by unifiedId for a user within an organization.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：考试详情
 */
public class ExamDetailApply {

    public long unifiedId;
    public String userId;
    public String orgCode;
    public String orgId;
}
