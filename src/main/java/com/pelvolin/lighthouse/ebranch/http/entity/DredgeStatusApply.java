/*
 * Request holder pairing a branchId with a userId, both strings.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * Description: 开通状态
 */

public class DredgeStatusApply {

    public String branchId;
    public String userId;
}
