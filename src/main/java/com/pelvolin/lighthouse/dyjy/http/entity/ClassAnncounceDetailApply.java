/*
 * Request fields selecting one class announcement by id within an organization.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：公告详情申请实体类
 */
public class ClassAnncounceDetailApply {

    public String orgCode;
    public String classAnnounceId;
    public String orgId;
}
