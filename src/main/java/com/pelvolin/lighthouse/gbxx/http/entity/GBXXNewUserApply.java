package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 注册第三方人员
 */

public class GBXXNewUserApply{

    /**
     * userId : 1234
     * account :
     * nickname : 123456
     * authUserId : authUserId
     */

    public String userId;
    public String account;
    public String nickname;
    public String authUserId;
}
