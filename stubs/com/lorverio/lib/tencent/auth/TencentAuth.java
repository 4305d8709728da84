/*
 * Stand-in for the Tencent cloud face verification SDK wrapper, which can't be had: a
 * verification with a face id succeeds, one without fails.
 */
package com.lorverio.lib.tencent.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.webank.facelight.contants.WbFaceError;

public class TencentAuth {

    public interface ITencentAuthCallback {
        void onLoginSuccess();

        void onLoginFailed(WbFaceError error);
    }

    public static void openCloudFaceService(Activity activity, String appId, String licence, String bizSeqNo,
                                            String orderNo, String sign, String faceId, String nonce,
                                            String userId, ITencentAuthCallback callback) {
        if (TextUtils.isEmpty(faceId)) {
            callback.onLoginFailed(new WbFaceError("no face id"));
        } else {
            callback.onLoginSuccess();
        }
    }
}
