/*
 * Request fields for registering a user by account, user id, hash and nickname.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class DYJYNewUserApply {

    public String account;
    public String userId;
    public String hash;
    public String nickname;
}
