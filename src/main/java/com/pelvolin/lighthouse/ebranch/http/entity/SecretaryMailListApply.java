/*
 * A plain request body with a branch, a status and paging values for the list query.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 文件描述：获取书记信箱信息的请求实体
 */
public class SecretaryMailListApply {

    public String branchId;

    public int    pageNo;

    public int    pageSize;

    public String status;
}
