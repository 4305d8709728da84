/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, not served; a share and sign-in
 * service that is not rebuilt here): the hub. A share or a sign-in
 * is started and held until the platform's screen returns through onActivityResult (RESULT_OK:
 * done, RESULT_CANCELED: cancelled, other: failed); a sign-in keeps the data that came back (the
 * result intent's string extras) per platform, which getPlatformInfo answers from.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int REQUEST_CODE = 10103;

    private static UMShareAPI instance;

    private final Map<SHARE_MEDIA, Map<String, String>> authorized = new EnumMap<>(SHARE_MEDIA.class);
    private UMShareConfig config;
    private ShareAction pendingShare;
    private UMShareListener pendingShareListener;
    private SHARE_MEDIA pendingAuth;
    private UMAuthListener pendingAuthListener;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        pendingAuth = platform;
        pendingAuthListener = listener;
        if (listener != null) {
            listener.onStart(platform);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized.remove(platform);
        if (listener != null) {
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null);
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = authorized.get(platform);
        if (data == null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException(platform + " is not authorized"));
        } else {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(data));
        }
    }

    void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        pendingShare = action;
        pendingShareListener = listener;
        if (listener != null) {
            listener.onStart(action.getPlatform());
        }
    }

    /** The share waiting for its platform's answer, or null. */
    public ShareAction getPendingShare() {
        return pendingShare;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingAuth != null) {
            SHARE_MEDIA platform = pendingAuth;
            UMAuthListener listener = pendingAuthListener;
            pendingAuth = null;
            pendingAuthListener = null;
            if (resultCode == Activity.RESULT_OK) {
                Map<String, String> values = new HashMap<>();
                Bundle extras = data == null ? null : data.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        values.put(key, String.valueOf(extras.get(key)));
                    }
                }
                authorized.put(platform, values);
                listener.onComplete(platform, UMAuthListener.ACTION_AUTHORIZE, values);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.onCancel(platform, UMAuthListener.ACTION_AUTHORIZE);
            } else {
                listener.onError(platform, UMAuthListener.ACTION_AUTHORIZE, new Throwable("authorization failed: " + resultCode));
            }
        } else if (pendingShare != null) {
            SHARE_MEDIA platform = pendingShare.getPlatform();
            UMShareListener listener = pendingShareListener;
            pendingShare = null;
            pendingShareListener = null;
            if (listener == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                listener.onResult(platform);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.onCancel(platform);
            } else {
                listener.onError(platform, new Throwable("share failed: " + resultCode));
            }
        }
    }
}
