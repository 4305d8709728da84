/*
 * Paging and filter values for a news list; identity is an int here but a string in HonorListApply
 * and OrgLogListApply.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * Description: 组织生活新闻列表
 */

public class OrgLifeNewsListApply {

    public int pageSize;
    public int pageNo;
    public int identity;
    public String branchId;
    public String classificationId;
    public String orgId;
    public String orgCode;
}
