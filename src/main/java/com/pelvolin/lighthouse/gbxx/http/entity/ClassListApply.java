package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 工作室列表
 */

public class ClassListApply {

    /**
     * userId :
     * includeFlag : 0
     * endFlag : 0
     * orgId :
     * pageNo : 1
     * pageSize : 20
     * orgCode :
     */

    public String userId;
    /**
     * includeFlag and endFlag are strings; the sample sends "0" for both.
     */
    public String includeFlag;
    public String endFlag;
    public String orgId;
    public int pageNo;
    /**
     * Starts at 20 when not set.
     */
    public int pageSize = 20;
    public String orgCode;
}
