/*
 * Routes login and profile navigation between two flows. When JiNanTenant.isParty reports true,
 * the pages come from JiNanLightTowerSDK; otherwise the LoginActivity named by
 * ModuleReferenceConfig or UserProfileActivity is started by class name. The profile entry points
 * try the party flow first, then check app login state and send logged-out users to login. Party
 * branches cast the Context to Activity, so callers there must pass an Activity.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.project.jinanaar.JiNanLightTowerSDK;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.reslib.util.ModuleReferenceConfig;

public class LoginUtils {

    public static final int INVOKE_LOGIN = 119;

    public static void invokeLogin(Context context){
        if (JiNanTenant.isParty(context)) {
            JiNanLightTowerSDK.startLoginPage((Activity)context);
        } else {
            Intent loginIntent = new Intent();
            loginIntent.setClassName(context, ModuleReferenceConfig.LoginActivity);
            context.startActivity(loginIntent);
        }
    }

    /**
     * Reuses the caller's intent so its extras reach the login page, but overwrites its target
     * class.
     */
    public static void invokeLogin(Context context, Intent intent){
        if (JiNanTenant.isParty(context)) {
            JiNanLightTowerSDK.startLoginPage((Activity)context);
        } else {
            intent.setClassName(context, ModuleReferenceConfig.LoginActivity);
            context.startActivity(intent);
        }
    }

    public static void invokeLogin(Activity context, Intent intent, int requestCode){
        if (JiNanTenant.isParty(context)) {
            JiNanLightTowerSDK.startLoginPage(context);
        } else {
            intent.setClassName(context, ModuleReferenceConfig.LoginActivity);
            // Only a positive requestCode asks for a result; 0 or a negative value, such as
            // intoProfile(activity, 0), starts login without one.
            if (requestCode > 0){
                context.startActivityForResult(intent, requestCode);
            }else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Does nothing outside the party tenant.
     */
    public static void invokeLightTower(Context context){
        if(JiNanTenant.isParty(context)){
            JiNanLightTowerSDK.startLoginPage((Activity)context);
        }
    }

    public static void intoProfile(Context context){
        if (!intoPartyProfile(context)) {
            if (UserInfo.isLogin(context)) {
                intoAppProfile(context);
            } else {
                invokeLogin(context);
            }
        }
    }

    public static void intoProfile(Activity context, int requestCode){
        if (!intoPartyProfile(context)) {
            if (UserInfo.isLogin(context)) {
                intoAppProfile(context);
            } else {
                // Sends a fresh empty intent and passes requestCode through, so the caller can get
                // the login result.
                invokeLogin(context, new Intent(), requestCode);
            }
        }
    }

    /**
     * Returns whether the party flow took over, not whether the user is logged in; true tells
     * callers to skip the app pages.
     */
    public static boolean intoPartyProfile(Context context){
        boolean isParty = JiNanTenant.isParty(context);
        if(isParty){
            if(JiNanLightTowerSDK.partyIsLogin(context)){
                JiNanLightTowerSDK.startPersonalPage((Activity)context);
            }else{
                JiNanLightTowerSDK.startLoginPage((Activity)context);
            }
        }
        return isParty;
    }

    public static void intoAppProfile(Context context){
        Intent intent = new Intent();
        // Target named by a fully qualified string, so it resolves only when the activity is
        // started.
        intent.setClassName(context, "com.ixnevex.appfactory.activity.sign.UserProfileActivity");
        context.startActivity(intent);
    }
}
