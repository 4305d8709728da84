package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.LoginForCallBack;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthResultActivity;
import com.evmetro.znj.zjfm.banner.ZjAdItem;

/** Opens the program's screens. */
public class NavigationUtil {

    public static void toLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** The SMS login, for a user whom one-tap sign-in didn't log in; callBack hears the login. */
    public static void toPhoneSmsPwdLogin(LoginForCallBack callBack) {
        LoginManager.setCallBack(callBack);
        Context context = ZNJApplication.getInstance();
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the page bundle's key_url. */
    public static void toUserAgreement(Context context, Bundle bundle) {
        openUrl(context, bundle.getString("key_url"));
    }

    public static void toCommonAd(Context context, ZjAdItem item) {
        openUrl(context, item.getItemLinkUrl());
    }

    public static void toCommonAd(Context context, AdInfo item) {
        openUrl(context, item.getLinkUrl());
    }

    private static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** A failed verification, with the server's code. */
    public static void realNameAuthenticationResult(Activity activity, int code) {
        KindsOfAuthResultActivity.start(activity, false, code, false);
    }

    /** A verification's outcome. */
    public static void realNameAuthenticationResult(Activity activity, boolean success, boolean isFromRefund) {
        KindsOfAuthResultActivity.start(activity, success, 0, isFromRefund);
    }

    /** An Alipay certification's outcome: code 1 passed. */
    public static void realNameAuthenticationResult(Activity activity, int code, boolean isZm, boolean isFromRefund) {
        KindsOfAuthResultActivity.start(activity, code == 1, code, isFromRefund);
    }
}
