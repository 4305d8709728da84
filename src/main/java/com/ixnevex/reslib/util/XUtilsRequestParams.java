/*
 * RequestParams for the older xUtils client that attaches the default fields and an MD5 sign each
 * time its query-string list is read. XUtilsHTTPClient recognises this type and skips its own
 * addSignParam, so the signing happens here, when the base library builds the request.
 */
package com.ixnevex.reslib.util;

import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.ixnevex.assembly.util.StringSort;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class XUtilsRequestParams extends RequestParams {
    public XUtilsRequestParams(){
        super();
    }
    public XUtilsRequestParams(String charset){
        super(charset);
    }

    @Override
    public List<NameValuePair> getQueryStringParams() {
        // Works on the list returned by the base class. It adds any missing tenantid, api_version,
        // app_version and client entries, plus language when IsBirdLanguage is set, then a sign
        // over all non-empty values. The order in which defaults are added does not affect the
        // sign, because the map is sorted before hashing. When a sign is already present, none is
        // added.
        List<NameValuePair> params = super.getQueryStringParams();
        HashMap<String, String> maps = new HashMap<>();
        for (NameValuePair nameValuePair : params) {
            if (!TextUtils.isEmpty(nameValuePair.getValue()))
                maps.put(nameValuePair.getName(), nameValuePair.getValue());
        }
        if (!maps.containsKey("tenantid")) {
            maps.put("tenantid", DataInvokeUtil.TenantId);
            params.add(new BasicNameValuePair("tenantid", DataInvokeUtil.TenantId));
        }
        if (!maps.containsKey("api_version")) {
            maps.put("api_version", DataInvokeUtil.HTTPInterfaceVersion);
            params.add(new BasicNameValuePair("api_version", DataInvokeUtil.HTTPInterfaceVersion));
        }
        if (!maps.containsKey("app_version")) {
            maps.put("app_version", DataInvokeUtil.APP_VERSION_CODE);
            params.add(new BasicNameValuePair("app_version", DataInvokeUtil.APP_VERSION_CODE));
        }
        if (!maps.containsKey("client")) {
            maps.put("client", "android");
            params.add(new BasicNameValuePair("client", "android"));
        }
        if (!maps.containsKey("language") && DataInvokeUtil.IsBirdLanguage) {
            maps.put("language", DataInvokeUtil.API_LANGUAGE);
            params.add(new BasicNameValuePair("language", DataInvokeUtil.API_LANGUAGE));
        }
        if (maps.containsKey("sign")) {
            maps.clear();
        } else {
            String keyValue = StringSort.getMapSortKeyValue(StringSort.sortMap(maps));
            String md5Str = Md5Encryption.md5(keyValue + DataInvokeUtil.Sign);
            params.add(new BasicNameValuePair("sign", md5Str));
        }
        return params;
    }
}
