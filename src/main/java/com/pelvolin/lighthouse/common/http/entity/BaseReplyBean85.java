package com.pelvolin.lighthouse.common.http.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * The fields every reply of the learning modules' server has: code 200 for success, otherwise an
 * error code (204: there is no data) and its message.
 */
public class BaseReplyBean85 implements ZReply {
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
