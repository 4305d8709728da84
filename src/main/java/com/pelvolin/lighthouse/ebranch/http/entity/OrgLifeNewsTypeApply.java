/*
 * Request holder of an orgId and a parentId.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * Description: 分类
 */

public class OrgLifeNewsTypeApply {

    public String orgId;
    public String parentId;
}
