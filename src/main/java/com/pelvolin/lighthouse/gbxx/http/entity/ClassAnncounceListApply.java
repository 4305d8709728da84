/*
 * Holder for a paged query. pageNo and pageSize have no initializer, so an unset instance holds 0
 * for both.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 班级通告列表
 */

public class ClassAnncounceListApply {

    /**
     * userId :
     * classId : 1508978583
     * orgId :
     * pageNo : 1
     * pageSize : 20
     * orgCode :
     */

    public String userId;
    public String classId;
    public String orgId;
    public int pageNo;
    public int pageSize;
    public String orgCode;
}
