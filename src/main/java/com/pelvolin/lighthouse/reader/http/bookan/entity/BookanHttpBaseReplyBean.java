/*
 * Base reply mapped onto ZReply: status 0 means success, status is the reply code, and errorCode
 * serves as the error message.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import com.pelvolin.frame.http.ZReply;

public class BookanHttpBaseReplyBean implements ZReply {

    /** 0 表示成功 */
    public int status;
    public String errorCode;

    @Override
    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public int getReplyCode() {
        return status;
    }

    @Override
    public String getErrorMessage() {
        return errorCode;
    }
}
