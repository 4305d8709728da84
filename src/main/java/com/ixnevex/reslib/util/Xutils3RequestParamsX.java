/*
 * RequestParams for xUtils 3 that stamps the default fields and an MD5 sign onto parameter lists
 * as the library reads them. getBodyParams signs the body fields alone. getQueryStringParams first
 * merges the body fields into the query list and signs the combined set, so the two signatures
 * cover different fields. Both routes end in fckx, which never adds a language field and always
 * appends a sign.
 */
package com.ixnevex.reslib.util;

import android.text.TextUtils;
import android.util.Log;

import com.pelrelia.app.user.net.SSLSocketClient;
import com.ixnevex.assembly.util.StringSort;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.app.ParamsBuilder;

public class Xutils3RequestParamsX extends RequestParams {
    /**
     * Only this constructor installs SSLSocketClient's socket factory. The four-argument
     * constructor instead sets cache max age to 0 and both connect and read timeouts to 10000 ms.
     */
    public Xutils3RequestParamsX() {
        super();
        setSslSocketFactory(SSLSocketClient.getSSLSocketFactory());
    }

    public Xutils3RequestParamsX(String uri) {
        super(uri);

    }

    public Xutils3RequestParamsX(String uri, ParamsBuilder builder, String[] signs, String[] cacheKeys) {
        super(uri, builder, signs, cacheKeys);
        setCacheMaxAge(0);
        setConnectTimeout(10000);
        setReadTimeout(10000);
    }

    @Override
    public List<KeyValue> getBodyParams() {
        List<KeyValue> params = super.getBodyParams();
        fckx(params);
        return params;
    }

    @Override
    public List<KeyValue> getQueryStringParams() {
        List<KeyValue> params = super.getQueryStringParams();
        List<KeyValue> bodyParams = super.getBodyParams();
        // Body fields are appended to the query list before signing, so the sign covers both.
        params.addAll(bodyParams);
        fckx(params);
        return params;
    }

    /**
     * Collects non-empty values by key, where a later duplicate key overwrites an earlier one, and
     * adds any missing default. It then appends sign = MD5(sorted key/value string +
     * DataInvokeUtil.Sign). Fields with empty values stay in the list but are left out of the
     * signature.
     */
    public void fckx(List<KeyValue> params) {
        Map<String, String> paramaMap = new LinkedHashMap<>();
        Iterator<KeyValue> iterator = params.iterator();
        while (iterator != null && iterator.hasNext()) {
            KeyValue paraMap = iterator.next();
            if (!TextUtils.isEmpty(paraMap.getValueStr()))
                paramaMap.put(paraMap.key, paraMap.getValueStr());
        }
        if (!paramaMap.containsKey("tenantid")) {
            paramaMap.put("tenantid", DataInvokeUtil.TenantId);
            params.add(new KeyValue("tenantid", DataInvokeUtil.TenantId));
        }
        if (!paramaMap.containsKey("api_version")) {
            paramaMap.put("api_version", DataInvokeUtil.HTTPInterfaceVersion);
            params.add(new KeyValue("api_version", DataInvokeUtil.HTTPInterfaceVersion));
        }
        if (!paramaMap.containsKey("app_version")) {
            paramaMap.put("app_version", DataInvokeUtil.APP_VERSION_CODE);
            params.add(new KeyValue("app_version", DataInvokeUtil.APP_VERSION_CODE));
        }
        if (!paramaMap.containsKey("client")) {
            paramaMap.put("client", "android");
            params.add(new KeyValue("client", "android"));
        }

        // Sorting makes the signature independent of the LinkedHashMap's insertion order.
        String keyValue = StringSort.getMapSortKeyValue(StringSort.sortMap(paramaMap));
        String md5Str = Md5Encryption.md5(keyValue + DataInvokeUtil.Sign);
        params.add(new KeyValue("sign", md5Str));
        Log.w("FUCK", getUri());
    }
}
