/*
 * Holds unifiedId as a long, with user and organization ids as strings.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 考试或者问卷详情
 */

public class ExamDetailApply {

    /**
     * unifiedId : 1470706550
     * userId :
     * orgId :
     * orgCode :
     */

    public long unifiedId;
    public String userId;
    public String orgId;
    public String orgCode;
}
