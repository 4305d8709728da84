/*
 * Request body for one page of the announcement list, with paging, type and branch id.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 功能:新通知列表
 */
public class AnnouncementListApply {

    /**
     * type : 公告类型
     */

    public int pageNo;
    public int pageSize;
    public String type;
    public String branchId;
}
