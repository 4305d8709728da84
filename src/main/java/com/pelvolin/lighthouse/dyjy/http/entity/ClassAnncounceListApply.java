/*
 * Paged request for the announcements of one class.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：公告列表申请实体类
 */
public class ClassAnncounceListApply {

    public String orgCode;
    public int pageNo;
    public String classId;
    public String userId;
    /**
     * Has no default, so it stays 0 unless set, unlike the list requests that default to 20.
     */
    public int pageSize;
    public String orgId;
}
