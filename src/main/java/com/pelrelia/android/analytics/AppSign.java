package com.pelrelia.android.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app签名信息：证书的MD5与SHA1
 */
final class AppSign {

    final String md5;
    final String sha1;

    AppSign(String md5, String sha1) {
        this.md5 = md5;
        this.sha1 = sha1;
    }

    JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("md5", md5);
            jsonObject.put("sha1", sha1);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }
}
