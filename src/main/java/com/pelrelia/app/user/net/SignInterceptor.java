/*
 * Signs every outgoing OkHttp request: it gathers the request's parameters, fills in shared ones
 * (tenantid, api_version, app_version, client, an optional language and any OtherMfsignArgs
 * pairs), hashes them with getSign and adds the result as a sign parameter. Form bodies are
 * rebuilt with the extra fields and the sign appended. Bodiless requests have their query read by
 * getUrlParams and rewritten by parseMap2HTTPParam. A request with some other body type is sent
 * unchanged. addParam must run before getSign so the hash covers the same pairs the server
 * receives.
 */
package com.pelrelia.app.user.net;

import android.text.TextUtils;

import com.pelrelia.app.user.utils.Md5Encryption;
import com.pelrelia.app.user.utils.StringSort;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor{

    /**
     * Runs once per request; the rebuilt request replaces the original for the rest of the chain.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The builder starts as a copy of the original, so a branch that changes nothing still
        // sends the request as it was.
        Request.Builder builder = chain.request().newBuilder();
        RequestBody requestBody = chain.request().body();
        if (requestBody != null) {
            Buffer requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                contentType.charset(charset);
            }
            // Holds decoded names and values for signing, while the form builder keeps the encoded
            // forms, so the hash is computed over decoded text.
            Map<String, String> paramMap = new LinkedHashMap<>();


            if (requestBody instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oidFormBody = (FormBody) requestBody;
                for (int i = 0; i < oidFormBody.size(); i++) {
                    // addEncoded keeps each field exactly as it was sent; a repeated name appears
                    // twice in the form, but only its last value enters paramMap and the hash.
                    newFormBody.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                    paramMap.put(oidFormBody.name(i), oidFormBody.value(i));
                }

                paramMap = addParam(paramMap, newFormBody);
                // sign is added after addParam, so it is the last form field and is not part of
                // its own hash.
                newFormBody.add("sign", getSign(paramMap));
                builder.method(chain.request().method(), newFormBody.build());
            }
        } else {
            // With no body, the parameters come from the URL; getUrlParams decodes them, so the
            // rebuilt query carries decoded values.
            Map<String, String> paramMap = getUrlParams(chain.request().url().toString());
            paramMap = addParam(paramMap, null);
            String mfsign = getSign(paramMap);

            String baseURL = chain.request().url().toString();
            String queryParam = parseMap2HTTPParam(paramMap);
            String query = new URL(baseURL).getQuery();

            // getQuery returns null when there is no query; empty text makes the first replace a
            // no-op, and the second removes every '?'.
            if (TextUtils.isEmpty(query)) {
                query = "";
            }
            //去掉原有的请求参数
            baseURL = baseURL.replace(query, "").replace("?", "");
            baseURL=baseURL+"?"+queryParam;
            //添加防伪标识
            baseURL=baseURL+"&sign="+mfsign;
            // Method and body are kept; only the URL changes.
            builder.method(chain.request().method(), chain.request().body());
            builder.url(baseURL);
        }

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }



    /**
     * Joins the entries as key=value pairs separated by '&', in map iteration order and without
     * URL encoding; for example {a=1,b=2} gives a=1&b=2. A null or empty map gives an empty
     * string, and entries with empty keys are left out.
     */
    public String parseMap2HTTPParam(Map<String, String> paramMap) {
        String params = "";
        if (paramMap!=null && !paramMap.isEmpty()) {
            Iterator<Map.Entry<String, String>> paramKeyValue = paramMap.entrySet().iterator();

            while(paramKeyValue.hasNext()) {
                Map.Entry<String, String> entry = paramKeyValue.next();
                if (!TextUtils.isEmpty(entry.getKey())) {
                    params = params + entry.getKey() + "=" + entry.getValue();
                    if (paramKeyValue.hasNext()) {
                        params = params + "&";
                    }
                }
            }
        }

        return params;
    }

    /**
     * 添加公共请求参数，newFormBody不为空时同步添加到表单
     */
    Map<String, String> addParam(Map<String, String> paramMap, FormBody.Builder newFormBody) {

        // Each default is added only when the key is absent, so a value the request already
        // carries wins. Each addition is mirrored into the form builder when one is given, so the
        // signed fields and the sent fields match.
        if (!paramMap.containsKey("tenantid")) {
            paramMap.put("tenantid",HqyUserSDK.TenantId);
            //newFormBody要和paramMap的参数同步
            if (newFormBody != null) {
                newFormBody.add("tenantid",HqyUserSDK.TenantId);
            }
        }
        if (!paramMap.containsKey("api_version")) {
            paramMap.put("api_version",HqyUserSDK.HTTPInterfaceVersion);
            if (newFormBody != null) {
                newFormBody.add("api_version",HqyUserSDK.HTTPInterfaceVersion);
            }

        }
        if (!paramMap.containsKey("app_version")) {
            paramMap.put("app_version",HqyUserSDK.APP_VERSION_CODE);
            if (newFormBody != null) {
                newFormBody.add("app_version",HqyUserSDK.APP_VERSION_CODE);
            }

        }
        if (!paramMap.containsKey("client")) {
            paramMap.put("client","android");
            if (newFormBody != null) {
                newFormBody.add("client","android");
            }

        }

        //中英文切换
        if (HqyUserSDK.IsBirdLanguage && !paramMap.containsKey("language")) {
            // Added only when IsBirdLanguage is set. Unlike the other defaults, it uses
            // addEncoded, so the value is sent without further encoding.
            paramMap.put("language",HqyUserSDK.API_LANGUAGE);
            if (newFormBody != null) {
                newFormBody.addEncoded("language",HqyUserSDK.API_LANGUAGE);
            }
        }

        //其他请求参数

        Iterator<Map.Entry<String, String>> mfsignIterator = HqyUserSDK.OtherMfsignArgs.entrySet().iterator();

        // OtherMfsignArgs pairs follow the same only-if-absent rule after the fixed defaults, so
        // they cannot replace them.
        while ( mfsignIterator!=null && mfsignIterator.hasNext() ) {
            Map.Entry<String, String> entry = mfsignIterator.next();
            if (!paramMap.containsKey(entry.getKey())) {
                paramMap.put(entry.getKey(), entry.getValue());
                if (newFormBody != null) {
                    newFormBody.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return paramMap;
    }


    /**
     * 处理防伪标识
     */
    String getSign(Map<String, String> paramMap) {

        // StringSort turns the map into one string, HqyUserSDK.Sign is appended, and
        // Md5Encryption.md5 hashes the whole string.
        String sortValue = StringSort.getMapSortKeyValue(StringSort.sortMap(paramMap));
        return Md5Encryption.md5(sortValue+HqyUserSDK.Sign);
    }


    /**
     * 获取url携带的get请求参数的key-value值
     */
    HashMap<String, String> getUrlParams(String url) {

        // A LinkedHashMap keeps the query order, which parseMap2HTTPParam later reproduces. A null
        // or empty URL, or one without '?', yields an empty map.
        HashMap<String, String> map = new LinkedHashMap<>();
        if (url == null || url.equals("") || !url.contains("?")) {
            return map;
        }

        try {
            // If decoding throws, the error is printed and the undecoded URL is parsed instead.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String params = url.substring(url.indexOf("?") + 1);
        int index;
        if (params.contains("&")) {
            String[] param = params.split("&");

            for(int i = 0; param != null && i < param.length; ++i) {
                String paramItem = param[i];
                // Items are split at the first '=', so a=b=c gives key a and value b=c. An item
                // without '=' maps to an empty value, empty items are skipped, and a later
                // duplicate key overwrites an earlier one.
                index = paramItem.indexOf("=");
                if (!TextUtils.isEmpty(paramItem)) {
                    if (index != -1) {
                        String key = paramItem.substring(0, index);
                        String value = paramItem.substring(index + 1);
                        map.put(key, value);
                    } else {
                        map.put(paramItem, "");
                    }
                }
            }
        } else {

            // A query with one pair follows the same rules without splitting.
            index = params.indexOf("=");
            if (!TextUtils.isEmpty(params)) {
                if (index != -1) {
                    String key = params.substring(0, index);
                    String value = params.substring(index + 1);
                    map.put(key, value);
                } else {
                    map.put(params, "");
                }
            }
        }

        return map;
    }
}
