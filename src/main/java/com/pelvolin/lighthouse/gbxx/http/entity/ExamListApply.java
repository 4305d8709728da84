package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 考试列表
 */

public class ExamListApply {

    /**
     * userFlag : 3
     * userId :
     * orgId :
     * orgCode :
     * pageNo : 1
     * pageSize : 20
     */

    public String userFlag;
    public String userId;
    public String orgId;
    public String orgCode;
    public int pageNo;
    /**
     * pageNo and pageSize have no defaults.
     */
    public int pageSize;
}
