/*
 * A serializable view of a signed-in user's account, tokens, cookie pair and counters.
 * LoginBrodcast puts it in the SignIn broadcast and its receiver casts it back.
 */
package com.ixnevex.reslib.interfaces;

import java.io.Serializable;

public interface IUserInfo extends Serializable {
    String getToken();

    String getUsername();

    int getGroupId();

    String getUserid();

    String getPlatform();

    String getUserauth();

    String getAvatar();

    String getRealName();

    String getNickname();

    String getBirthday();

    int getSex();

    String getMobile();

    String getCookie_key();

    String getCookie_value();

    int getIntegral_status_read();

    int getIntegral_status_comment();

    int getIntegral_status_share();

    int getRedites();

    int getCollectionCount();

    public String getRongyunToken();

    public String getAccess_token();

    /**
     * 是否登录
     */
    boolean isLogin();

    /**
     * Redeclared here; LoginBrodcast puts this text in the userInfo extra of SignIn broadcasts.
     */
    @Override
    String toString();
}
