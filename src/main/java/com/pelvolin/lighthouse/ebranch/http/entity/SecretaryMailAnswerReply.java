/*
 * Reply to an answer request: a success flag and message beside the BaseReplyBean85 fields.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 文件描述：回复书记信箱的返回
 */
public class SecretaryMailAnswerReply extends BaseReplyBean85 {

    public boolean code;            //成功为true
    public String  msg;            //描述提示信息
}
