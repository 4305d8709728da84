/*
 * Extends the async HTTP library's RequestParams so that each request carries tenant, API version,
 * app version and client parameters, plus language when the bird-language flag is set, and an MD5
 * sign over them. getParamsList adds missing defaults to the outgoing pair list on every call.
 * addSign4ContainUnStringParams instead writes them into the string parameters through put, for
 * requests that carry non-string values. Both build the sign as the MD5 of the sorted key-value
 * string followed by the static Sign secret, and neither replaces a sign the caller already set.
 */
package com.ixnevex.reslib.util;

import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.interfaces.HTTPSignInterface;
import com.ixnevex.assembly.util.StringSort;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class RequestParamsX extends RequestParams implements HTTPSignInterface {


    private static final long serialVersionUID = 6471711385848965772L;
    /**
     * Copied from DataInvokeUtil.Sign when this class initializes; reassigning DataInvokeUtil.Sign
     * later does not change this field.
     */
    public static String Sign = DataInvokeUtil.Sign;
    public static String api_version = DataInvokeUtil.HTTPInterfaceVersion;


    public RequestParamsX() {

    }

    public RequestParamsX(Map<String, String> source) {
        super(source);
    }

    public RequestParamsX(Object... keysAndValues) {
        super(keysAndValues);
    }

    public RequestParamsX(String key, String value) {
        super(key, value);
    }

    @Override
    public List<BasicNameValuePair> getParamsList() {

        //所有参数
        List<BasicNameValuePair> allParameterList = super.getParamsList();


        //现有参数
        HashMap<String, String> existParams = new HashMap<String, String>();

        Iterator<BasicNameValuePair> basicNameValuePairIterator = allParameterList.iterator();
        while (basicNameValuePairIterator != null && basicNameValuePairIterator.hasNext()) {
            BasicNameValuePair basicNameValuePair = basicNameValuePairIterator.next();
            // Duplicate parameter names collapse to their last value here, so the sign covers one
            // value per name even if the list sends several.
            existParams.put(basicNameValuePair.getName(), basicNameValuePair.getValue());
        }

        // Each default goes into both existParams and the outgoing list, so the sign computed
        // below covers the defaults as well as the caller's parameters.
        if (!existParams.containsKey("tenantid")) {
            existParams.put("tenantid", DataInvokeUtil.TenantId);
            allParameterList.add(new BasicNameValuePair("tenantid", DataInvokeUtil.TenantId));
        }

        if (!existParams.containsKey("api_version")) {
            existParams.put("api_version", DataInvokeUtil.HTTPInterfaceVersion);
            allParameterList.add(new BasicNameValuePair("api_version", DataInvokeUtil.HTTPInterfaceVersion));
        }

        if (!existParams.containsKey("app_version")) {
            existParams.put("app_version", DataInvokeUtil.APP_VERSION_CODE);
            allParameterList.add(new BasicNameValuePair("app_version", DataInvokeUtil.APP_VERSION_CODE));
        }


        if (!existParams.containsKey("client")) {
            existParams.put("client", "android");
            allParameterList.add(new BasicNameValuePair("client", "android"));
        }


        //混全定制
        if (DataInvokeUtil.IsBirdLanguage && !existParams.containsKey("language")) {

            existParams.put("language", DataInvokeUtil.API_LANGUAGE);
            allParameterList.add(new BasicNameValuePair("language", DataInvokeUtil.API_LANGUAGE));
        }




        // Runs after all defaults are added, so they are part of the signed string. A sign
        // supplied by the caller is sent unchanged and no new one is computed.
        if (!existParams.containsKey("sign")) {
            //排序后参数字符串
            String paramsString = StringSort.getMapSortKeyValue(StringSort.sortMap(existParams));

            //数字签名，当前沒时间戳参数
            String sign = Md5Encryption.md5(paramsString + Sign);
            allParameterList.add(new BasicNameValuePair("sign", sign));
        }

        return allParameterList;
    }


    /**
     * 沒有文件 并且 含有 map list bean json的 参数的签名
     */
    @Override
    public void addSign4ContainUnStringParams() {

        // Uses put so the defaults become real string parameters, and the sign over urlParams
        // below then covers them.
        if (!urlParams.containsKey("api_version"))
            put("api_version", DataInvokeUtil.HTTPInterfaceVersion);


        if (!urlParams.containsKey("tenantid"))
            put("tenantid", DataInvokeUtil.TenantId);


        if (!urlParams.containsKey("client"))
            put("client", "android");


        if (!urlParams.containsKey("app_version"))
            put("app_version", DataInvokeUtil.APP_VERSION_CODE);


        //混全定制
        if (DataInvokeUtil.IsBirdLanguage && !urlParams.containsKey("language")) {
            put("language", DataInvokeUtil.API_LANGUAGE);
        }


        //排序后参数字符串
        String paramsString = StringSort.getMapSortKeyValue(StringSort.sortMap(urlParams));

        //数字签名，当前沒时间戳参数
        String sign = Md5Encryption.md5(paramsString + Sign);
        // The sign is computed even when one already exists but is stored only when absent. Only
        // urlParams, the plain string parameters, feed the sign.
        if (!urlParams.containsKey("sign"))
            put("sign", sign);
    }

    @Override
    protected String getParamString() {
        return super.getParamString();
    }
}
