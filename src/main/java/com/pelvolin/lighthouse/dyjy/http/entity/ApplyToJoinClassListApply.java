/*
 * Paged request for the classes a user can apply to join.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：申请加入班级列表申请实体类
 */
public class ApplyToJoinClassListApply {

    public String orgCode;
    public int pageNo;
    public String userId;
    /**
     * Defaults to 20 rows per page unless the caller overrides it.
     */
    public int pageSize = 20;
    public String orgName;
    public String orgId;
}
