/*
 * Password reset request holding the user name, new password and newVeriCode.
 */
package com.pelvolin.lighthouse.master.http.entity;

/**
 * 功能：忘记密码请求参数
 */
public class ForgetPwdApply {
    public String username;
    public String newPassword;
    public String newVeriCode;

}
