/*
 * Wraps the xUtils HttpUtils client so that requests are tagged with default fields and signed
 * before they go out. Each send and sendSync overload first rewrites the URL through
 * Utility.replaceUrl. Unless the caller passed an XUtilsRequestParams, it then runs addSignParam,
 * which adds tenantid, client, api_version, app_version, an optional language field and an MD5
 * sign. The two-argument overloads take that signing path only for GET. Other methods go straight
 * to the base client with no parameters.
 */
package com.ixnevex.reslib.util;

import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixnevex.assembly.util.StringSort;
import com.ixnevex.assembly.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class XUtilsHTTPClient extends HttpUtils {
    final static String TAG = "xutils";

    /**
     * Only this constructor turns the HTTP cache off (cache size and both expiries set to 0), so
     * responses are not reused. The other constructors keep the base client's cache settings.
     */
    public XUtilsHTTPClient() {
        super();
        configHttpCacheSize(0);
        configDefaultHttpCacheExpiry(0);
        configCurrentHttpCacheExpiry(0);
    }

    public XUtilsHTTPClient(int connTimeout) {
        super(connTimeout);
    }

    public XUtilsHTTPClient(String userAgent) {
        super(userAgent);
    }

    public XUtilsHTTPClient(int connTimeout, String userAgent) {
        super(connTimeout, userAgent);
    }

    @Override
    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        url = Utility.replaceUrl(url);
        // XUtilsRequestParams adds its own defaults and sign when its query list is read, so
        // signing it here as well would append a second set. A null params is replaced by an empty
        // one so the defaults are still sent.
        boolean haveCustomParams = params != null && params instanceof XUtilsRequestParams;
        if (!haveCustomParams) {
            if (null == params) params = new RequestParams();
            addSignParam(params);
        }
        Log.w(TAG, url);
        return super.sendSync(method, url, params);
    }

    /**
     * Fills in missing default fields, then appends sign = MD5(sorted key/value string of the
     * collected fields + DataInvokeUtil.Sign). The map keeps only non-empty values. A field with
     * an empty value is therefore left out of the signature and does not count as present when
     * defaults are checked.
     */
    public final void addSignParam(RequestParams params) {
        Map<String, String> map = new HashMap<>();
        List<NameValuePair> list = params.getQueryStringParams();
        for (NameValuePair nameValuePair : list) {
            if (!TextUtils.isEmpty(nameValuePair.getValue()))
                map.put(nameValuePair.getName(), nameValuePair.getValue());
        }
        if (!map.containsKey("tenantid")) {
            map.put("tenantid", DataInvokeUtil.TenantId);
            params.addQueryStringParameter("tenantid", DataInvokeUtil.TenantId);
        }
        if (!map.containsKey("client")) {
            map.put("client", "android");
            list.add(new BasicNameValuePair("client", "android"));
        }

        if (!map.containsKey("api_version")) {
            map.put("api_version", DataInvokeUtil.HTTPInterfaceVersion);
            params.addQueryStringParameter("api_version", DataInvokeUtil.HTTPInterfaceVersion);
        }
        if (!map.containsKey("app_version")) {
            map.put("app_version", DataInvokeUtil.APP_VERSION_CODE);
            params.addQueryStringParameter("app_version", DataInvokeUtil.APP_VERSION_CODE);
        }
        if (!map.containsKey("language") && DataInvokeUtil.IsBirdLanguage) {
            map.put("language", DataInvokeUtil.API_LANGUAGE);
            params.addQueryStringParameter("language", DataInvokeUtil.API_LANGUAGE);
        }
        // A sign the caller already supplied is left as is, and no new one is computed.
        if (map.containsKey("sign")) {
            map.clear();
        } else {
            // The sign is computed after the defaults are added, so it covers them. The map is
            // sorted by StringSort and turned into one key/value string, DataInvokeUtil.Sign is
            // appended, and the MD5 of the result is sent as sign.
            String keyValue = StringSort.getMapSortKeyValue(StringSort.sortMap(map));
            String md5Str = Md5Encryption.md5(keyValue + DataInvokeUtil.Sign);
            params.addQueryStringParameter("sign", md5Str);
        }
    }

    @Override
    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url) throws HttpException {
        url = Utility.replaceUrl(url);
        ResponseStream result;
        // GET goes through the params overload with null, so it gets the defaults and sign, and
        // replaceUrl is applied again there. Other methods are sent without any parameters.
        if (method == HttpRequest.HttpMethod.GET) {
            result = sendSync(method, url, null);
        } else {
            Log.w(TAG, url);
            result = super.sendSync(method, url);
        }
        return result;
    }

    @Override
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        url = Utility.replaceUrl(url);
        boolean haveCustomParams = params != null && params instanceof XUtilsRequestParams;
        if (!haveCustomParams) {
            if (null == params) params = new RequestParams();
            addSignParam(params);
        }
        Log.w(TAG, url);
        return super.send(method, url, params, callBack);
    }

    @Override
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        url = Utility.replaceUrl(url);
        Log.w(TAG, url);
        // Same split as sendSync: only GET is routed through the overload that adds defaults and
        // the sign.
        return method == HttpRequest.HttpMethod.GET ? send(method, url, null, callBack) : super.send(method, url, callBack);
    }
}
