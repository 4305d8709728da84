package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 功能:公告详情
 */
public class AnnouncementDetailReply extends BaseReplyBean85 {

    /**
     * announcementId : 公告id
     * announcementTitle : 公告标题
     * announcementContent : 公告内容
     * version : 公告版本号
     * publishTime : 发布时间
     * publishTimeStr : 发布时间字符串
     */

    public String announcementId;
    public String announcementTitle;
    public String announcementContent;
    public String version;
    /**
     * publishTime is a String here, while AnnouncementListReply.ListBean holds it as a long.
     */
    public String publishTime;
    public String publishTimeStr;
}
