/*
 * Request fields carrying an account, its password and the user id to bind it to.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class BindOldUserApply {

    public String account;
    public String userId;
    public String password;
}
