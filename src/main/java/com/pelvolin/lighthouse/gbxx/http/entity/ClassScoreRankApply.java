/*
 * Paging and identity fields for a class ranking query. Neither pageNo nor pageSize has an
 * initializer, so both start at 0.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 获取班级历史课程总积分
 */

public class ClassScoreRankApply {

    /**
     * pageNo : 1
     * pageSize : 20
     * classId : 1508978583
     * userId :
     * orgId :
     * orgCode:
     */

    public int pageNo;
    public int pageSize;
    public String classId;
    public String userId;
    public String orgId;
    public String orgCode;
}
