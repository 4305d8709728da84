/*
 * Reply for a single announcement, with its id, title, HTML content, version and publish time,
 * each held as a string.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class NoticeDetailReply extends BaseReplyBean85 {

    public String announcementId;           // 公告ID
    public String announcementContent;      // 公告内容
    public String announcementTitle;        // 标题
    public String version;                  // 版本号
    public String publishTime;              // 发布时间戮
}
