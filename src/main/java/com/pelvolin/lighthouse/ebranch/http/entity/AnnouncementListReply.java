package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 功能:新通知列表
 */
public class AnnouncementListReply extends BaseReplyBean85 {

    /**
     * count arrives alongside data. Either field keeps its default, 0 or null, when the reply
     * omits it.
     */
    public int count;
    public List<ListBean> data;

    public static class ListBean {
        /**
         * announcementId : 通知/公告id
         * announcementTitle : 公告标题
         * announcementContent : 公告内容
         * version : 版本号
         * type : 类型
         * publishTime : 发布时间
         * desc : 描述
         */

        public String announcementId;
        public String announcementTitle;
        public String announcementContent;
        public String version;
        public String type;
        /**
         * publishTime is a long here, unlike the String in AnnouncementDetailReply.
         */
        public long publishTime;
        public String desc;
    }
}
