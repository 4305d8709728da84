/*
 * Signs a playback URL with an auth_key parameter. auth builds a string from the URL path, an
 * expiry from expTime, a random token and a key from encryptKey, hashes it with MD5 and appends
 * the result to the URL. authFailRetryMaxCount and authFailResponseCode report a limit of 3 and a
 * failure code of 403, while BaseCDNAuth keeps the running failure count.
 */
package com.ixnevex.newsmodule.playerauth;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

import org.xutils.common.util.MD5;

public class AliCDNAuth extends BaseCDNAuth {
    public static final int AUTH_FAILED_CODE = 403;
    static final String Auth_Key = "auth_key=";
    static final String splitChar = "-";
    int failRetryMax=3;

    /*
     * auth_key鉴权方式，用于生成鉴权URL后授权给播放器，
     * 当鉴权失败时，服务会返回403
     * */
    @Override
    public String auth(String url) {
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            StringBuilder publicParam = new StringBuilder();
            StringBuilder builder = new StringBuilder();
            // The signed string is the URL path, then "-", the public parameters and the key.
            builder.append(uri.getRawPath());
            builder.append(splitChar);
            publicParam.append(expTime());
            publicParam.append(splitChar);
            // The UUID has its hyphens stripped so that it cannot blur the "-" separators between
            // fields.
            publicParam.append(UUID.randomUUID().toString().replaceAll("-", ""));
            publicParam.append(splitChar);
            publicParam.append("0");
            publicParam.append(splitChar);
            builder.append(publicParam);
            builder.append(encryptKey());

            String md5 = MD5.md5(builder.toString());

            // Only the key is left out of the appended value. For path /a.mp3, expiry T, token R
            // and key K, the hash covers /a.mp3-T-R-0-K and the URL gains auth_key=T-R-0-<md5>.
            String auth_key = Auth_Key.concat(publicParam.toString())
                    .concat(md5);
            url = url.concat(auth_key);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public String encryptKey() {
        return null;
    }

    @Override
    public String expTime() {
        return null;
    }

    @Override
    public int authFailRetryMaxCount() {
        return failRetryMax;
    }

    @Override
    public int authFailResponseCode() {
        return AUTH_FAILED_CODE;
    }
}
