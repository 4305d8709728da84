/*
 * Gives JavaScript in a WebView a small set of methods (@JavascriptInterface) that sign request
 * parameters and report the logged-in user, device and location. Every exposed method first asks
 * webBrowser.isOwnPage() and returns "" when it is false. The signing path flattens a JSON object
 * into string pairs, drops mfSign, and hashes the sorted pairs together with the SecretKey
 * resource. The user-info path either returns a nested JSON string or, when nobody is logged in,
 * posts a navigation to the current URL with a no-login flag added.
 */
package com.ixnevex.model.view;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.ixnevex.assembly.util.NetWorkUtil;
import com.ixnevex.assembly.util.StringSort;
import com.ixnevex.model.R;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.model.utils.WebUrlContractParam;
import com.ixnevex.reslib.device.DeviceInfo;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MJavaScriptInterface {
    /**
     * The Context is used for resources, login state and device data. webBrowser gates every call
     * and receives the no-login navigation.
     */
    Context mContext;
    WebBrowser webBrowser;

    /**
     * Instantiate the interface and set the context
     */
    public MJavaScriptInterface(Context c, WebBrowser webBrowser) {
        mContext = c;
        this.webBrowser = webBrowser;
    }


    /**
     * JSONObject结构的参数，签名，再把字符串返回给JS; a page that is not the app's own (WebBrowser.isOwnPage) gets ""
     */
    @JavascriptInterface
    public String mfsign(String param) {
        if (!webBrowser.isOwnPage()) return "";
        try {
            JSONObject jsonObject = new JSONObject(param);
            Iterator<String> it = jsonObject.keys();
            Map<String, String> paramMap = new LinkedHashMap<String, String>();
            while (it.hasNext()) {
                String key = it.next();
                // optString gives each value in string form, so nested objects and numbers are
                // signed as their JSON text.
                String json = jsonObject.optString(key);
                paramMap.put(key, json);
            }
            // The page may send the signature field along with the data, and it must not be part
            // of what gets signed.
            if (paramMap.containsKey("mfSign")) paramMap.remove("mfSign");
            // The sorted key/value text, "&" and the resource string are hashed together, and the
            // uppercase MD5 result goes back to the page.
            return StringSort.MD5Convert(StringSort.getMapSortKeyAndValue(paramMap) + "&" + mContext.getResources().getString(R.string.SecretKey)).toUpperCase();
        } catch (Exception e) {
            // A malformed param string gives the same "" as a page that is not the app's own.
            return "";
        }
    }


    /**
     * 获取用户信息 (a page that is not the app's own gets "")
     */
    @JavascriptInterface
    public String morefunObjcGetUserInfo() {
        if (!webBrowser.isOwnPage()) return "";
        boolean isLogin = UserInfo.isLogin(mContext);
        if (isLogin) {
            // getDeviceInfo is read twice, here for the server fields and again below for
            // netProtocol.
            DeviceInfo.Device4SeverInfo device = DeviceInfo.getDeviceInfo(mContext).getDeviceInfo4Server();
            try {
                JSONObject userInfo = new JSONObject();//用户信息
                JSONObject deviceInfo = new JSONObject();//设备信息

                deviceInfo.put("deviceModel", "android");
                deviceInfo.put("deviceType", device.device_model);
                deviceInfo.put("deviceVersion", device.system_version);
                deviceInfo.put("deviceId", device.device_flag);
                deviceInfo.put("ipAddress", DataInvokeUtil.NetIPforWeb);
                deviceInfo.put("network", DeviceInfo.getDeviceInfo(mContext).netProtocol);//网络类型（WIFI/3G/2G）
                deviceInfo.put("networkType", NetWorkUtil.getProvider(mContext));//网络类型（中国移动/中国联通/中国电信等运营商）
                userInfo.put("deviceInfo", deviceInfo);

                JSONObject userLocation = new JSONObject();//用户位置
                userLocation.put("latitude", AppFactoryGlobalConfig.latitude);
                userLocation.put("longtitude", AppFactoryGlobalConfig.longitude);
                // When there is no location or its address is empty, the page gets the
                // web_location_notice text instead.
                if (AppFactoryGlobalConfig.locationAddress != null && !TextUtils.isEmpty(AppFactoryGlobalConfig.locationAddress.address))
                    userLocation.put("locationName", AppFactoryGlobalConfig.locationAddress.address);
                else
                    userLocation.put("locationName", mContext.getString(R.string.web_location_notice));
                userInfo.put("userLocation", userLocation);
                userInfo.put("userInfo", getUserInfo(mContext));
                return userInfo.toString();
            } catch (Exception e) {
            }
        } else {
            webBrowser.post(new Runnable() {// a page calls this off the main thread, where the WebView may not be used
                @Override
                public void run() {
                    String url = webBrowser.getUrl();
                    Map<String, String> params = new HashMap<String, String>();
                    String noLogin = mContext.getResources().getString(R.string.noLogin);
                    // The noLogin resource string is the parameter name, so the current URL gains
                    // that name with the value "true".
                    params.put(noLogin, "true");
                    String finalURL = WebUrlContractParam.getAddParameterContract(mContext, url, params);
                    // The URL goes through the browser's client as if the page had navigated
                    // there, rather than being loaded directly.
                    webBrowser.getWebBrowserClient().shouldOverrideUrlLoading(webBrowser, finalURL);
                }
            });
            try {
                // The caller gets "" at once, and the posted navigation runs later.
                return "";
            } catch (Exception e) {
            }
        }
        // This is reached when building the logged-in JSON throws.
        return "";
    }

    /**
     * 获取用户信息 (a page that is not the app's own gets "")
     *
     * @throws org.json.JSONException
     */
    @JavascriptInterface
    public String getUserInfo() throws JSONException {
        if (!webBrowser.isOwnPage()) return "";
        // Concatenating with "" gives the JSONObject's string form.
        return getUserInfo(mContext) + "";
    }

    /**
     * 用户信息转Json
     *
     * @param context
     * @throws JSONException
     */
    protected JSONObject getUserInfo(Context context) throws JSONException {
        UserInfo userinfo = UserInfo.getUserInfo(context);
        // fastjson turns the stored UserInfo bean into text, which is then parsed into an org.json
        // object so it can be nested under "userInfo" above.
        String json = JSON.toJSONString(userinfo);
        return new JSONObject(json);
    }
}
