/*
 * Paging values plus identity and branchId strings for a list query.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * Description: 动态公告列表Apply
 */
public class OrgLogListApply {

    public int pageSize;
    public int pageNo;
    public String identity;
    public String branchId;
}
