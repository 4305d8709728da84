/*
 * Reply carrying one annual plan's content: an announcement id, the content text and a version
 * string, on top of the shared base reply.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 功能:年度计划详情
 */
public class AnnualPlanDetailReply extends BaseReplyBean85 {

    /**
     * announcementId : 公告id
     * announcementContent : 公告内容
     * version : 公告版本号
     */

    public String announcementId;
    public String announcementContent;
    public String version;
}
