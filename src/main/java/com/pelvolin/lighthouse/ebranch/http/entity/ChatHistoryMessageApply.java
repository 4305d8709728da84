package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 功能:聊天历史消息
 */
 
public class ChatHistoryMessageApply {

    /**
     * sendId : String 发送消息id
     * lastTime : 当次列表中最后一条的创建时间
     * endTime : 历史消息查询聊天的最后时间
     * receiveId : 接收消息id
     * msgType : 消息类型
     * reqType : 请求类型
     */
    public String sendId;
    public int pageNo;
    public int pageSize;
    /**
     * lastTime and endTime are sent as Strings, while the reply holds createTime as a long.
     */
    public String lastTime;
    public String endTime;
    public String receiveId;
    public int msgType;
    public int reqType;
}
