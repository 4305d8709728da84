/*
 * Holds the user record parsed from the login endpoint's reply, with the reply fields inherited
 * from BaseReplyBeanMaster. LoginMgr saves it through UserBiz after login and after refresh. Every
 * scalar field is a string, including is_cadre and token_sso_expires_in, so callers parse them
 * themselves.
 */
package com.pelvolin.lighthouse.master.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

/**
 * 登录返回用户信息Bean
 *
 */
public class UserInfo extends BaseReplyBeanMaster {

    public String user_id;          // 用户ID
    public String username;         // 用户名
    public String name;             // 真实姓名
    public String token;            // web token
    public String hash;
    public String user_img;         // 头像
    public String domain_type;      // 登录额外标识字段
    public String phone;
    public String token_sso_access; // SSO认证后的access值
    public String token_sso_expires_in;
    public String token_sso_refresh;
    public String org_id;
    public String gbxx_userid;
    public String is_cadre;         // 是否干部
    public String org_code;

    public String branch;

    /**
     * Role list; each Role below pairs a user id with a role name.
     */
    public List<Role> roles;

    /**
     * 内部Bean
     */
    public static class Role {
        public String userId;
        public String roleName;
    }
}
