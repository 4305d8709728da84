/*
 * Paged request for a user's classes, with endFlag and includeFlag sent as strings and 20 rows per
 * page by default.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：班级列表申请实体类
 */
public class ClassListApply {

    public String endFlag;
    public String orgCode;
    public int pageNo;
    public String userId;
    public int pageSize = 20;
    public String includeFlag;

    public String orgId;
}
