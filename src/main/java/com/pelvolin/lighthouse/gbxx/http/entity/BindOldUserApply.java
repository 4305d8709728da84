/*
 * Holds a user id, an account and a password, all as plain public strings.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 绑定旧用户
 */

public class BindOldUserApply {

    /**
     * userId :
     * account :
     * password :
     */

    public String userId;
    public String account;
    public String password;
}
