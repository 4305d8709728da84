/*
 * Verification code reply that adds one verify_code string to the base reply.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

/**
 * 功能：验证码返回参数
 */
public class VerifyCodeReply extends BaseReplyBeanMaster {
    public String verify_code;
}
