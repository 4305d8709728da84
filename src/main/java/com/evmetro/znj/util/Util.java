package com.evmetro.znj.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.webkit.CookieManager;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class Util {

    public static void clearWebViewCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(ZNJApplication.getInstance(), resId);
    }

    public static String getString(int resId, Object... args) {
        return ZNJApplication.getInstance().getString(resId, args);
    }

    public static int resolveColor(int resId) {
        return ContextCompat.getColor(ZNJApplication.getInstance(), resId);
    }

    public static void remvoeRemainUnlockCount() {
        SharedPreferenceManager.instance().removeRemainUnlockCount();
    }

    /** The object the JSON describes, or null when it can't be read. */
    public static <T> T convertJsonToObject(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
