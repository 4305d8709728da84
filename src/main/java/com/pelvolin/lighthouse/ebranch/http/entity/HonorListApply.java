/*
 * Paging values plus identity, branch and org strings for an honor list query.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

public class HonorListApply {

    public int pageSize;
    public int pageNo;
    public String identity;
    public String branchId;
    public String branchName;
    public String orgCode;
}
