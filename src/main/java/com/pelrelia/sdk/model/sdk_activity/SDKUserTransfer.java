package com.pelrelia.sdk.model.sdk_activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.net.HqyUserSDK;

/**
 * Hands the app's user to the activities (morefun) module: as the user text its screens are
 * opened with, and by the "login_receiver" and "logout_receiver" broadcasts that they listen to.
 */
public class SDKUserTransfer {

    /** The user as the activities module reads it (uid, openid, source, names, avatar, mobile, sex). */
    public static String transformUser(UserInfo user, Context context) {
        JSONObject json = new JSONObject();
        json.put("uid", user.getUserid());
        json.put("openid", user.getUserid());
        json.put("source", user.getPlatform());
        json.put("username", user.getUsername());
        json.put("nickname", user.getNickname());
        json.put("avatar", user.getAvatar());
        json.put("mobile", user.getMobile());
        json.put("sex", String.valueOf(user.getSex()));
        json.put("city", "");
        json.put("province", "");
        return json.toJSONString();
    }

    /** Tells the activities module who is signed in now. */
    public static void refreshMorefunUser() {
        Context context = HqyUserSDK.application;
        UserInfo user = UserInfo.getUserInfo(context);
        if (user.isLogin()) {
            Intent intent = new Intent("login_receiver");
            intent.setPackage(context.getPackageName());
            intent.putExtra("str", transformUser(user, context));
            context.sendBroadcast(intent);
        }
    }

    /** Tells the activities module that the user signed out. */
    public static void mofunLoginOut() {
        Intent intent = new Intent("logout_receiver");
        intent.putExtra("logout_receiver", "logout");
        HqyUserSDK.application.sendBroadcast(intent);
    }
}
