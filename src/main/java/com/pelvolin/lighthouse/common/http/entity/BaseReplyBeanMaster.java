package com.pelvolin.lighthouse.common.http.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * The fields every reply of the portal's server has: code 200 for success, otherwise an error
 * code (403: the login is no longer valid) and its message.
 */
public class BaseReplyBeanMaster implements ZReply {
    public int    code;
    public String msg;

    @Override
    public int getReplyCode() {
        return code;
    }

    @Override
    public String getErrorMessage() {
        return msg;
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
