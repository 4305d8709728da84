/*
 * Reply holding one page of chat history: a count, the page number and size, and the page's
 * messages. Each DataBean is one message with sender, receiver, content, a long creation time and
 * an attachment list, plus display names and flags. Attachment here stores updateTime as a String
 * but createTime as a long, unlike the branch info attachment bean, so the two types are not
 * interchangeable. None of these classes has methods.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 功能:聊天历史消息
 */
public class ChatHistoryMessageReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * sendId : 消息发送人id
         * chatId : 聊天id
         * receiveId : 消息接受人id
         * msgType : 信息类型
         * msg : 消息内容
         * createTime : 创建时间
         * msgSendtype : 消息发送类型
         * attachmentList : 附件列表
         */

        public String sendId;
        public String chatId;
        public String receiveId;
        public int msgType;
        public String msg;
        public long createTime;
        public String msgSendtype;
        public List<Attachment> attachmentList;

        public boolean manLogo;
        public boolean womanLogo;
        public String receiveName;
        public String sendName;
        public String logo;
        public String logoState;
        public boolean right;
        public boolean left;
        public boolean userLogo;
    }

    public static class Attachment {
        /**
         * attachmentAddr : 附件地址
         * updateTime : 更新时间
         * belongTypeId : 所属id
         * updateBy : 更新人
         * createBy : 创建人
         * createTime : 创建时间
         * attachmentType : 附件类型
         * attachmentId : 附件id
         */

        public String attachmentAddr;
        public String updateTime;
        public String belongTypeId;
        public String updateBy;
        public String createBy;
        public long createTime;
        public String attachmentType;
        public String attachmentId;
        public String delFlag;
        public int version;

        public String attachmentRelName;
    }
}
