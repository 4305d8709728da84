package com.veldetro.project.gxapp.model.utils;

import android.content.Context;

/**
 * The spider service's credentials: the logged-in user's access token and the member grant type.
 */
public class TokenGetter {

    public static String getAccessToken(Context context) {
        return MyUtils.getUserInfo(context).getAccess_token();
    }

    public static String getGrant_type() {
        return "spider_member";
    }
}
