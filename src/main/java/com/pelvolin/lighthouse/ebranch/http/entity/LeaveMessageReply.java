/*
 * Reply with the same shape as DeleteSecretaryReplyMessageReply: a msg string and a boolean code.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class LeaveMessageReply extends BaseReplyBean85 {

    public String msg;
    public boolean code;
}
