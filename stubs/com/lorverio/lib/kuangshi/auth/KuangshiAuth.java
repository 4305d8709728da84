/*
 * Stand-in for the Megvii (Kuangshi) face verification SDK wrapper, which can't be had: a
 * verification started with a token succeeds with the token's bytes as its data.
 */
package com.lorverio.lib.kuangshi.auth;

import android.app.Activity;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

public class KuangshiAuth {

    public interface IKuangshiAuthCallback {
        void onSuccess(byte[] p);
    }

    public static void start(Activity activity, String token, IKuangshiAuthCallback callback) {
        if (!TextUtils.isEmpty(token)) {
            callback.onSuccess(token.getBytes(StandardCharsets.UTF_8));
        }
    }
}
