/*
 * User detail fields sent in a request, mirroring the six strings of UserDetailReply.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class UserDetailApply {
    public String user_id;
    public String name;
    public String branch;
    public String username;
    public String phone;
    public String user_img;
}
