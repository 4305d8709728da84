/*
 * Lets JavaScript in a web page call into the app: the page can close its hosting activity, get a
 * signature for a set of parameters, and read the logged-in user's profile plus device and
 * location data as JSON. The context and WebBrowser given to the constructor are shared by every
 * method. The signing and user-data methods return an empty string unless webBrowser.isOwnPage()
 * is true. Work that touches the view is posted to webBrowser instead of running directly on the
 * thread that serves the JavaScript call.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.pelrelia.app.user.utils.NetWorkUtil;
import com.ixnevex.assembly.util.StringSort;
import com.ixnevex.model.R;
import com.ixnevex.model.utils.WebUrlContractParam;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.activity.WebViewPageActivity;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MJavaScriptInterface {

    Context mContext;
    WebBrowser webBrowser;

    public MJavaScriptInterface(Context context, WebBrowser webBrowser) {
        mContext = context;
        this.webBrowser = webBrowser;
    }

    /*
     * 关闭单页应用页面
     */
    @JavascriptInterface
    public void morefunObjcClosePage(){
        // Only a WebViewPageActivity host is closed; in any other context the call does nothing.
        if(mContext instanceof WebViewPageActivity){
            final  WebViewPageActivity activity = (WebViewPageActivity)mContext;
            // The post runs backClicked on the view's UI thread one second (1 * 1000 ms) after the
            // call, and the JavaScript call returns at once.
            webBrowser.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.backClicked();
                }
            },1 * 1000);
        }
    }

    /*
         * js调用java方法
         * 参数类型：voJsonStr-String 入参字典的json串
         * a page that is not the app's own (WebBrowser.isOwnPage) gets ""
         */
    @JavascriptInterface
    public String mfsign(String voJsonStr)
    {
        if(!webBrowser.isOwnPage())return "";
        try {
            //参数转集合
            JSONObject paramJson = new JSONObject(voJsonStr);

            Iterator<String> keysIterator = paramJson.keys();

            Map<String, String> voMap = new LinkedHashMap<>();

            while (keysIterator.hasNext()){
                String key = keysIterator.next();
                // optString stores every value as text, so a nested object or number is signed in
                // its string form.
                voMap.put(key,paramJson.optString(key));
            }

            // Any incoming mfSign entry is dropped so that an existing signature is not signed
            // into the new one.
            if(voMap.containsKey("mfSign"))voMap.remove("mfSign");

            //url拼接秘钥后再进行md5加密
            return StringSort.MD5Convert(StringSort.getMapSortKeyAndValue(voMap)+"&"+ AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.morefun_secret).toUpperCase();
        } catch (Exception e) {
            // Malformed JSON or any other failure returns the same empty string as a page that is
            // not the app's own.
            return "";
        }
    }

    /*
     * js调用java方法
     * 参数类型：若APP已登录，返回已登录的用户信息json串；若APP未登录，返回空的字符串
     * a page that is not the app's own (WebBrowser.isOwnPage) gets "" and no jump
     */
    @JavascriptInterface
    public String morefunObjcGetUserInfo(boolean ifNoLoginJump)
    {
        if(!webBrowser.isOwnPage())return "";
        boolean isLogin = UserInfo.isLogin(mContext);
        if(isLogin) {
            DeviceInfo.Device4SeverInfo info = DeviceInfo.getDeviceInfo(mContext).getDeviceInfo4Server();
            try
            {
                // The result has four keys: deviceInfo, userLocation, tenantID and userInfo.
                JSONObject json = new JSONObject();

                JSONObject json1 = new JSONObject();
                json1.put("deviceModel", "android");
                json1.put("deviceType", info.device_model);
                json1.put("deviceVersion", info.system_version);
                json1.put("deviceId", info.device_flag);
                json1.put("ipAddress", DataInvokeUtil.NetIPforWeb);
                json1.put("network", DeviceInfo.getDeviceInfo(mContext).netProtocol);
                json1.put("networkType", NetWorkUtil.getProvider(mContext));
                json.put("deviceInfo", json1);

                JSONObject json2 = new JSONObject();
                json2.put("latitude", AppFactoryGlobalConfig.latitude);
                json2.put("longtitude", AppFactoryGlobalConfig.longitude);
                // If no location address is known, the page gets the text of the
                // web_location_notice string resource in its place.
                if(AppFactoryGlobalConfig.locationAddress != null && !TextUtils.isEmpty
                        (AppFactoryGlobalConfig.locationAddress.address)) {
                    json2.put("locationName", AppFactoryGlobalConfig.locationAddress.address);
                }else {
                    json2.put("locationName", mContext.getString(R.string.web_location_notice));
                }
                json.put("userLocation", json2);

                json.put("tenantID", mContext.getString(R.string.tenantid));

                json.put("userInfo", getUserInfo(mContext));
                return json.toString();
            }catch (Exception e)
            {
                // Any failure while building the JSON returns "", the same value a logged-out call
                // returns.
                return "";
            }
        }
        else {
            // The redirect is only queued, so this call still returns "" at once.
            if(ifNoLoginJump){
                webBrowser.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reading the URL inside the posted runnable keeps the view access on the
                        // UI thread.
                        String url = webBrowser.getUrl();

                        Map<String,String> pairs = new HashMap<String, String>();
                        String key = mContext.getResources().getString(R.string.noLogin);
                        pairs.put(key,"true");

                        // This adds the parameter named by the noLogin string resource, with value
                        // "true", to the current URL and passes the result to the browser's own
                        // client to handle.
                        String finalURL = WebUrlContractParam.getAddParameterContract(mContext,url, pairs);
                        webBrowser.getWebBrowserClient().shouldOverrideUrlLoading(webBrowser,finalURL);
                    }
                });
            }

            try {
                return "";
            } catch (Exception e) {
                return "";
            }
        }
    }

    /*
     * js调用java方法
     * 参数类型：若APP已登录，返回已登录的用户信息json串；若APP未登录，返回空的字符串
     */
    @JavascriptInterface
    public String morefunObjcGetUserInfo()
    {
        // Calling with false means a logged-out user gets "" and no redirect.
        return morefunObjcGetUserInfo(false);
    }

    /* a page that is not the app's own (WebBrowser.isOwnPage) gets "" */
    @JavascriptInterface
    public String getUserInfo() throws JSONException {
        if(!webBrowser.isOwnPage())return "";
        // Joining with "" turns the JSONObject into its JSON text, and a JSONException from the
        // conversion reaches the caller.
        return "" + getUserInfo(mContext);
    }

    /**
     * The user object is serialized with fastjson and parsed back into an org.json object so it
     * can be nested inside other org.json results.
     */
    protected JSONObject getUserInfo(Context context)throws JSONException{
        UserInfo userInfo = UserInfo.getUserInfo(context);

        String userJSONString = JSON.toJSONString(userInfo);

        return new JSONObject(userJSONString);
    }
}
