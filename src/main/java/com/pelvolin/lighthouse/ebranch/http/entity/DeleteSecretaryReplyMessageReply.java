/*
 * Reply adding a msg string and a boolean code to BaseReplyBean85.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class DeleteSecretaryReplyMessageReply extends BaseReplyBean85 {

    public String msg;
    public boolean code;
}
