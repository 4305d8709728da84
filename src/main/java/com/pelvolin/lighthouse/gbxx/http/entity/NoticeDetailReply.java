/*
 * Extends BaseReplyBean85 with one notice. Every field is a String, so version and publishTime,
 * which are numeric in the sample, are held as text. In NoticeListReply.ListBean, publishTime is a
 * long instead.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 获取通知详情
 */

public class NoticeDetailReply extends BaseReplyBean85 {


    /**
     * announcementTitle : 光影与梦想中央广播电视总台12月例会
     * version : 358
     * announcementContent :
     * publishTime : 1512364888000
     * announcementId : 1512444447
     */

    public String announcementTitle;
    public String version;
    public String announcementContent;
    public String publishTime;
    public String announcementId;
}
