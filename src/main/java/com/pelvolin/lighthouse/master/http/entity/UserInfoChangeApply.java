/*
 * User profile change request, with a token sent beside the editable fields.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class UserInfoChangeApply {
    public String token;
    public String username;
    public String name;
    public String phone;
    public String user_img;
}
