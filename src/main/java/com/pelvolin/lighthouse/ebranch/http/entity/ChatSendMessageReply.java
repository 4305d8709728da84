/*
 * Reply to sending a chat message, reduced to one boolean result.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 功能:聊天发消息
 */
public class ChatSendMessageReply extends BaseReplyBean85 {

    public boolean result;
}
