package com.ixnevex.project.jinanaar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * The party-building module that JiNanLightTowerSDK loads by name when the app carries it
 * (com.ixnevex.party.PartyLightTowerImpl).
 */
public interface IPartyLightTower {
    boolean isJiNanSDKInvoke(JSONObject elementItem);

    void autoLoginParty(Context context);

    boolean partyIsLogin(Context context);

    void invokeJiNanSDK(Context context, JSONObject elementItem);

    void startLoginPage(Activity activity);

    void startPersonalPage(Activity activity);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void syschronizedUserInfo(Context context);

    void init(Application app);
}
