/*
 * Login request fields; terminal_type starts as "android", and device_id goes alongside the
 * credentials.
 */
package com.pelvolin.lighthouse.master.http.entity;

/**
 * 功能：登录请求参数
 */
public class LoginInfoApply {
    public String terminal_type = "android";
    public String username;
    public String password;
    public String device_id;
}
