package com.ixnevex.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evvaren.app.core.activities.activity.ActivitiesActivity;
import com.ixnevex.model.news.ArticleItem;

import org.json.JSONObject;

public class SDKNewsItemJump {



    /**
     * sdkFlag must be non-null, because a switch on a null String throws NullPointerException; any
     * flag other than the three cases does nothing.
     */
    public static void jump(String sdkFlag, Context mContext, Object obj, ArticleItem articleItem, Intent intent) {
        switch (sdkFlag) {
            case "jntv_live": {
                if (obj != null) {
                    // The context is cast to Activity here, so this branch needs an Activity
                    // context, not an application context.
                    JiNanLiveSDKRefelect.jumpJiNanLiveShowDetail((Activity) mContext, obj);
                }
            }
            break;
            case "bst_sdk": {
                // setClassName gives the caller's intent an explicit component, replacing any
                // component already set on it.
                intent.setClassName(mContext, "com.ralnodor.movie.PlayerActivity");
                intent.putExtra("data", articleItem);
                mContext.startActivity(intent);
            }
            break;
            case "morefun_sdk": {
                jumpMoFunSDK(mContext, obj + "");
            }
            break;
        }
    }


    /**
     * Returns true only for a non-empty url that starts with the scheme, and in that case also
     * opens it as a side effect.
     */
    public static boolean isMoreFunSDK(Context context, String url) {

        boolean success = false;
        if (!TextUtils.isEmpty(url) && url.startsWith("morefun_sdk://")) {
            success = true;
        }

        if (success) {
            jumpMoFunSDK(context, parseMorefunUrl(url));
        }

        return success;
    }

    public static boolean isMoreFunSDK(String url) {

        boolean success = false;
        if (!TextUtils.isEmpty(url) && url.startsWith("morefun_sdk://")) {
            success = true;
        }
        return success;
    }

    public static boolean isMoreFunSDK(JSONObject element_item) {

        return isMoreFunSDK((null == element_item ? null : element_item.optString("url", "")));
    }

    public static String parseMorefunUrl(JSONObject element_item) {

        return parseMorefunUrl((null == element_item ? "" : element_item.optString("url", "")));
    }

    public static String parseMorefunUrl(String url) {
        url = url + "";
        // replaceAll removes every occurrence of the scheme text, not only a leading one; the
        // pattern holds no regex metacharacters, so it matches literally.
        return url.replaceAll("morefun_sdk://", "");
    }

    public static void jumpMoFunSDK(Context mContext, String url) {
        url = parseMorefunUrl(url);
        Log.w("FUCK", "open morefun url:" + url);
        ActivitiesActivity.actionStart(mContext, url);
    }
}
