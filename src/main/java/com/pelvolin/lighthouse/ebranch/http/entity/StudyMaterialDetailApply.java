package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 文件描述：学习资料详情的请求实体
 */
public class StudyMaterialDetailApply {
    /**
     * branchId : branchId
     * orgCode : orgCode
     * studyMaterialId : studyMaterialId
     */

    public String branchId;          //党组织ID

    public String orgCode;          //机构Code

    /**
     * Names the same studyMaterialId as StudyMaterialListReply.DataBean.
     */
    public String studyMaterialId; //学习资料ID
}
