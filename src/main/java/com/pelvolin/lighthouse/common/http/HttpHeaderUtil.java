package com.pelvolin.lighthouse.common.http;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.master.biz.UserBiz;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * ZHttp requests that carry the logged-in user's token in the x-auth-token header.
 */
public class HttpHeaderUtil {

    public static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        if (UserBiz.isLogin()) {
            headers.put("x-auth-token", UserBiz.getToken());
        }
        return headers;
    }

    public static String get(String url, ZResponse<?> response) {
        return ZHttp.get(url, headers(), null, response);
    }

    public static String get(String url, Object apply, ZResponse<?> response) {
        return ZHttp.get(url, headers(), apply, response);
    }

    public static String post(String url, Object apply, ZResponse<?> response) {
        return ZHttp.post(url, headers(), apply, response);
    }

    public static String uploadFile(String url, String fileKey, File file, ZResponse<?> response) {
        return ZHttp.uploadFile(url, headers(), fileKey, file, response);
    }
}
