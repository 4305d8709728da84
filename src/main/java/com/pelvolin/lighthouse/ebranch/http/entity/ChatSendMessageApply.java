package com.pelvolin.lighthouse.ebranch.http.entity;

import java.util.List;

/**
 * 功能:聊天发消息
 */
 
public class ChatSendMessageApply {

    /**
     * chatId : 聊天id
     * sendId : 消息发送人id
     * receiveId : 消息接受人id
     * msgType : 消息类型
     * msg : 消息内容
     * createTime : 创建时间String
     * msgSendtype : 消息发送类型
     * attachmentList : 附件列表
     */

    public String chatId;
    public String sendId;
    /**
     * sendName and receiveName are sent but are not in the list above.
     */
    public String sendName;
    public String receiveId;
    public String receiveName;
    public int msgType;
    public String msg;
    /**
     * createTime is a String here, while ChatHistoryMessageReply.DataBean holds it as a long.
     */
    public String createTime;
    public String msgSendtype;
    public List<Attachment> attachmentList;

    public static class Attachment {
        /**
         * attachmentAddr : 附件地址
         * belongTypeId : 所属id
         * attachmentType : 附件类型
         */

        public String attachmentAddr;
        public String belongTypeId;
        public String attachmentType;
        /**
         * attachmentId is carried but is not in the list above.
         */
        public String attachmentId;
    }
}
