/*
 * Verification code request holding a phone and a type, both strings.
 */
package com.pelvolin.lighthouse.master.http.entity;

/**
 * 功能：验证码请求参数
 */
public class VerifyCodeApply {
    public String phone;
    public String type;
}
