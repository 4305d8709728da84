package com.pelvolin.lighthouse.common.http.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * The base of the replies of the modules' course server (dyjy, gbxx, ebranch). That server tells
 * its state by the HTTP status alone (204: nothing found), so a reply that arrives is a success;
 * the replies keep their own fields, such as code or msg, free.
 */
public class BaseReplyBean85 implements ZReply {

    @Override
    public int getReplyCode() {
        return 200;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
