/*
 * Request holder of a single announcementId string.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * Description: 组织日志详情
 */
public class OrgLogDetailApply {

    public String announcementId;
}
