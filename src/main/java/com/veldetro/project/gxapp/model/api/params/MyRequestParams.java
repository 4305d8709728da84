package com.veldetro.project.gxapp.model.api.params;

import com.pelrelia.app.user.net.HqyUserSDK;
import com.pelrelia.app.user.utils.StringSort;
import com.veldetro.project.gxapp.GXConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;

import org.xutils.http.RequestParams;

/**
 * Request parameters that carry the tenant, versions and client, and a sign over the signed map.
 */
public class MyRequestParams extends RequestParams {

    public MyRequestParams(String uri) {
        super(uri);
    }

    /**
     * Adds the common fields to the map and the request, then sends "sign": the MD5 of the sorted
     * keys and values followed by the app's sign key, as the user SDK signs its requests.
     */
    public void setSign(SortedMap<Object, Object> parameters) {
        addCommon(parameters, "tenantid", GXConfig.tenantid);
        addCommon(parameters, "api_version", GXConfig.api_version);
        addCommon(parameters, "app_version", GXConfig.VERSION_NAME);
        addCommon(parameters, "client", "android");
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<Object, Object> e : parameters.entrySet()) {
            values.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        addParameter("sign", StringSort.MD5Convert(StringSort.getMapSortKeyValue(values) + HqyUserSDK.Sign));
    }

    private void addCommon(SortedMap<Object, Object> parameters, String key, String value) {
        if (!parameters.containsKey(key)) {
            parameters.put(key, value);
            addParameter(key, value);
        }
    }
}
