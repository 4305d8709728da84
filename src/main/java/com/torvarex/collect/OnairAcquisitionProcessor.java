/*
 * Reports a subset of user events to the OnairCollect SDK. initialize reads a company id and app
 * code from string resources and calls OnairCollect.init with a composite code. login, sign,
 * share, collect and click each build a JSONObject with appCode, companyId, eventType and a
 * formatted timestamp plus event fields, then pass it to OnairCollect.getBaseMessage. The other
 * event methods do nothing. initialize must run first; otherwise both ids are null, and
 * JSONObject.put with a null value drops the appCode and companyId keys.
 */
package com.torvarex.collect;

import android.app.Application;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cdvcloud.collect.OnairCollect;
import com.pelrelia.app.user.model.UserInfo;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class OnairAcquisitionProcessor implements AcquisitionProcessor {
    /**
     * Local time in the device's default time zone, 24-hour clock, to the second.
     */
    private static final String DATETIME_FORMATTER_PATTEREN = "yyyy-MM-dd HH:mm:ss";

    /**
     * mOrgeId is sent as companyId. mAppKey is sent as appCode and returned by getAppCode().
     */
    private String mOrgeId;
    private String mAppKey;

    @Override
    public void initialize(Application context) {
        String appName = context.getResources().getString(R.string.app_name);
        mOrgeId = context.getResources().getString(R.string.xinaotesdk_companyId);
        mAppKey = context.getResources().getString(R.string.xinaotesdk_appcode);
        // OnairCollect.init receives the composite code from getAppCode(appName, companyId), not
        // mAppKey.
        OnairCollect.init(context, getAppCode(appName, mOrgeId), mOrgeId);
    }

    /**
     * Joins the three parts with hyphens; for example, app name "Demo", model "X1" and company id
     * "42" give "Demo-X1-42".
     */
    private static String getAppCode(String appName, String companyId){
        StringBuilder sb = new StringBuilder(appName);
        sb.append('-');
        sb.append(Build.MODEL);
        sb.append('-');
        sb.append(companyId);
        return sb.toString();
    }

    @Override
    public void login(@Nullable UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", mAppKey);
            jsonObject.put("companyId", mOrgeId);
            jsonObject.put("eventType", "login");
            // A new formatter is built for each event, so no SimpleDateFormat instance is shared
            // between calls; format accepts the millis as a Number.
            jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));
            // userInfo is non-null here; a login without a user is not reported.
            jsonObject.put("userName", userInfo.getUsername());
            // The nickname falls back to the username when it is null or empty.
            jsonObject.put("nickName", TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUsername() :userInfo.getNickname());
            // A null mobile becomes "" so the key is still present; put with null would drop it.
            jsonObject.put("phoneNumber", userInfo.getMobile() == null ? "" : userInfo.getMobile());
            jsonObject.put("other", "");
            // A JSONException from any put is printed and the event is not passed on.
            OnairCollect.getBaseMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sign(@Nullable UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", mAppKey);
            jsonObject.put("companyId", mOrgeId);
            jsonObject.put("eventType", "register");
            jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));
            jsonObject.put("userId", userInfo.getUserid());
            jsonObject.put("userName", userInfo.getUsername() == null ? "" : userInfo.getUsername());
            jsonObject.put("nickName", TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUsername() :userInfo.getNickname());
            jsonObject.put("sex", "" + userInfo.getSex() == null ? "" : userInfo.getSex());
            jsonObject.put("age", "");
            jsonObject.put("address", "");
            jsonObject.put("phoneNumber", userInfo.getMobile() == null ? "" : userInfo.getMobile());
            jsonObject.put("other ", "");
            OnairCollect.getBaseMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * readEnter and readExit are accepted but not reported.
     */
    @Override
    public void readEnter(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {

    }

    @Override
    public void readExit(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {

    }

    @Override
    public String getAppKey() {
        // Returns null; the configured code is exposed through getAppCode() instead.
        return null;
    }

    @Override
    public String getAppCode() {
        return this.mAppKey;
    }

    @Override
    public void favor(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {

    }

    @Override
    public void share(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String shareDest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", mAppKey);
            jsonObject.put("companyId", mOrgeId);
            jsonObject.put("eventType", "share");
            jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));
            jsonObject.put("userId", userInfo == null ? "" : userInfo.getUserid());
            jsonObject.put("domain", domain == null ? "" : domain);
            jsonObject.put("url", url == null ? "" : url);
            jsonObject.put("title", title == null ? "" : title);
            jsonObject.put("content", content == null ? "" : content);
            jsonObject.put("other ", "");
            jsonObject.put("shareDest ", shareDest == null ? "" : shareDest);
            // The nested ternary gives "" for no user, otherwise the nickname, or the username if
            // the nickname is empty.
            jsonObject.put("nickName", userInfo == null ? "" : TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUsername() :userInfo.getNickname());
            OnairCollect.getBaseMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void comment(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String comment) {

    }

    @Override
    public void collect(@Nullable UserInfo userInfo, String domain, String url, String title, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", mAppKey);
            jsonObject.put("companyId", mOrgeId);
            jsonObject.put("eventType", "collect");
            jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));
            jsonObject.put("userId", userInfo == null ? "" : userInfo.getUserid());
            jsonObject.put("domain", domain == null ? "" : domain);
            jsonObject.put("url", url == null ? "" : url);
            jsonObject.put("title", title == null ? "" : title);
            jsonObject.put("content", content == null ? "" : content);
            jsonObject.put("other ", "");
            jsonObject.put("nickName", userInfo == null ? "" : TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUsername() :userInfo.getNickname());
            OnairCollect.getBaseMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void click(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", mAppKey);
            jsonObject.put("companyId", mOrgeId);
            jsonObject.put("eventType", "read");
            jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));
            jsonObject.put("userId", userInfo == null ? "" : userInfo.getUserid());
            jsonObject.put("domain", domain == null ? "" : domain);
            jsonObject.put("url", url == null ? "" : url);
            jsonObject.put("title", title == null ? "" : title);
            jsonObject.put("nickName", userInfo == null ? "" : TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUsername() :userInfo.getNickname());
            jsonObject.put("content", content == null ? "" : content);
            jsonObject.put("other ", "");
            OnairCollect.getBaseMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playVideo(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String videoUrl) {

    }
}
