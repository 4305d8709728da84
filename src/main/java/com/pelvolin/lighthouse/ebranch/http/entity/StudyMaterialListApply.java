package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 文件描述：学习资料列表的请求实体
 */
public class StudyMaterialListApply {
    /**
     * branchId : branchId
     * branchName : branchName
     * ebranchFlag : ebranchFlag
     * identity : identity
     * orgCode : orgCode
     * orgId : orgId
     * pageNo : 1
     * pageSize : 1
     */

    public String branchId;            //党组织ID

    public String branchName;            //党组织名

    public String ebranchFlag;

    public String identity;            //用户身份信息

    public String orgCode;            //orgCode

    public String orgId;                //组织Id

    /**
     * Paging ints default to 0 when unset, so set pageNo explicitly. The samples start at 1.
     */
    public int pageNo;                //当前页

    public int pageSize;            //每页个数
}
