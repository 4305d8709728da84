package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 申请加入工作室 - 工作室列表
 */

public class ApplyToJoinClassListApply {

    /**
     * userId :
     * orgId :
     * pageSize : 10
     * pageNo : 1
     * orgCode :
     * orgName :
     */

    public String userId;
    public String orgId;
    /**
     * Starts at 20, though the sample shows 10; a caller that sets nothing asks for 20 rows.
     */
    public int pageSize = 20;
    /**
     * pageNo has no default and stays 0 unless set; the sample starts at 1.
     */
    public int pageNo;
    public String orgCode;
    public String orgName;
}
