package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 功能:支部信息
 */
public class BranchInfoApply {

    /**
     * branchId : 支部id
     */

    public String branchId;
}
