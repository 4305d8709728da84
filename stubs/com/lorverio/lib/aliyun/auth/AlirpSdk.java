/*
 * Stand-in for the Alibaba real-person verification SDK wrapper, which can't be had: there is no
 * camera check, so a verification started with a token reports success, one without a token
 * failure.
 */
package com.lorverio.lib.aliyun.auth;

import android.app.Activity;
import android.text.TextUtils;

public class AlirpSdk {

    public interface Callback {
        void onResult(boolean isSucc);
    }

    public static void start(String token, Activity activity, Callback callback) {
        callback.onResult(!TextUtils.isEmpty(token));
    }
}
