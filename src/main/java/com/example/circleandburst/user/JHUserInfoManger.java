package com.example.circleandburst.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user in shared preferences. With no one signed in, getUserInfo gives a
 * user whose fields are all empty, so an empty user id means "not signed in".
 */
public class JHUserInfoManger {

    private static final String NAME = "jh_user_info";

    public static void cacheUserInfo(Context context, JHUserInfoBean bean) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString("userid", bean.getUserid())
                .putString("username", bean.getUsername())
                .putString("nickname", bean.getNickname())
                .putString("avatar", bean.getAvatar())
                .putString("mobile", bean.getMobile())
                .putString("token", bean.getToken())
                .putString("cmsAccessToken", bean.getCmsAccessToken())
                .putString("platform", bean.getPlatform())
                .putInt("redites", bean.getRedites())
                .apply();
    }

    public static void clearUserInfo(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static JHUserInfoBean getUserInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        JHUserInfoBean bean = new JHUserInfoBean();
        bean.setUserid(preferences.getString("userid", ""));
        bean.setUsername(preferences.getString("username", ""));
        bean.setNickname(preferences.getString("nickname", ""));
        bean.setAvatar(preferences.getString("avatar", ""));
        bean.setMobile(preferences.getString("mobile", ""));
        bean.setToken(preferences.getString("token", ""));
        bean.setCmsAccessToken(preferences.getString("cmsAccessToken", ""));
        bean.setPlatform(preferences.getString("platform", ""));
        bean.setRedites(preferences.getInt("redites", 0));
        return bean;
    }
}
