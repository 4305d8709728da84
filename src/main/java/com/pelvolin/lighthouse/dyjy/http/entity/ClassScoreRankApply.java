/*
 * Paged request for one class's ranking, where pageSize has no default and stays 0 unless set.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：班级积分排名
 */
public class ClassScoreRankApply {

    public int pageNo;
    public String classId;
    public String userId;
    public int pageSize;
    public String orgId;
    public String orgCode;
}
