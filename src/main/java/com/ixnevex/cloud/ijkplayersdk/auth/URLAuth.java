/*
 * Turns an encrypted configuration into an AuthMode and uses it to sign stream URLs. EncrptMode
 * decrypts the text with AesCBC, reads the first object of the resulting JSON array and maps it
 * with fastjson. encode checks openChain and code and, for the Ali CDN, hands off to doaliAuth,
 * which picks the AliURLAuth scheme from encryptMode. No state is kept, so the caller passes
 * EncrptMode's result into encode.
 */
package com.ixnevex.cloud.ijkplayersdk.auth;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class URLAuth {

    public static final String AliCDN = "alicdn";

    /**
     * 解密鉴权配置
     *
     * @param srcEncrypt 加密的鉴权配置
     * @param key AES密钥
     * @param iv AES向量
     * @return 鉴权配置，失败时为null
     */
    public static AuthMode EncrptMode(String srcEncrypt, String key, String iv) {
        AuthMode authMode = null;
        // Null or empty input skips decryption and returns null.
        if (!TextUtils.isEmpty(srcEncrypt)) {
            try {
                String str_src = AesCBC.getInstance().decrypt(srcEncrypt,
                        "UTF-8", key, iv, false);
                JSONArray jsonArray = new JSONArray(str_src);
                // An empty array yields a null object here, and its toString then throws; that and
                // any decryption or parse error are caught, so null stands for any failure.
                JSONObject object = jsonArray.optJSONObject(0);
                authMode =
                        com.alibaba.fastjson.JSONObject.parseObject(object.toString(), AuthMode.class);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        return authMode;
    }

    /***
     * 鉴权链接
     */

    public static final String encode(AuthMode auth, String srcUrl) {

        // Signing runs only for a non-null config whose openChain is exactly true; anything else
        // returns srcUrl unchanged.
        boolean isopenChain = auth != null ? ("true".equals(auth.getOpenChain())
                ? true
                : false)
                : false;// 开启链式鉴权

        if (isopenChain) {
            // 目前只支持阿里的链式鉴权
            String authName = auth.getCode();
            // Only the code alicdn is handled; other codes leave the URL as it is.
            if (AliCDN.equals(authName)) {

                srcUrl = doaliAuth(auth, srcUrl);
            }
        }

        return srcUrl;
    }

    /***
     * 鉴权加密
     *
     * @param auth
     * @param srcUrl
     * @return
     */

    private static String doaliAuth(AuthMode auth, String srcUrl) {

        String result = "";
        String encryptMode = auth.getEncryptMode();
        String encryptKey = auth.getEncryptKey();
        String invalidTime = auth.getInvalidTime();
        try {

            // 3600000 signs for one hour from the call; a null or non-numeric value throws and is
            // caught below.
            long duration = Long.valueOf(invalidTime);
            long currTime = System.currentTimeMillis();
            long timeStamp = duration + currTime;
            if (AliURLAuth.encryptModeA.equals(encryptMode)) {
                // Mode A always sends rand and uid as 0.
                result = AliURLAuth.encodeModeA(srcUrl, timeStamp + "", "0",
                        "0", encryptKey);
            } else if (AliURLAuth.encryptModeB.equals(encryptMode)) {
                result = AliURLAuth.encodeModeB(srcUrl, timeStamp + "",
                        encryptKey);
            } else if (AliURLAuth.encryptModeC.equals(encryptMode)) {
                // Mode C always uses type 2, the query-parameter form.
                result = AliURLAuth.encodeModeC(srcUrl, timeStamp + "",
                        encryptKey, 2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If encryptMode matches none of A, B or C, or signing throws, result stays empty, so
        // encode returns an empty string rather than the source URL.
        return result;
    }

}
