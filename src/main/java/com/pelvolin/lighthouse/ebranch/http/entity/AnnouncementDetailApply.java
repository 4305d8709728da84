package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 功能:公告详情
 */
public class AnnouncementDetailApply {

    /**
     * announcementId : 字符串
     */

    public String announcementId;
}
