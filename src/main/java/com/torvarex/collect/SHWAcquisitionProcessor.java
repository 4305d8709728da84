/*
 * Sends reading and interaction events to SHWAnalytics. initialize sets up the library and reads
 * the app key and organisation id from string resources, and every later event carries both.
 * readEnter, readExit, favor, share, comment and the two video methods each build the same
 * ArrayMap of user and content fields and record it under their own event name. login, sign,
 * collect and click record nothing. initialize must run before any event method, or applicationID
 * and organization go out as null.
 */
package com.torvarex.collect;

import android.app.Application;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.pelrelia.app.user.model.UserInfo;
import com.shuwen.analytics.SHWAnalytics;
import com.shuwen.analytics.SHWAnalyticsConfig;

public class SHWAcquisitionProcessor implements AcquisitionProcessor {

    /**
     * Set only by initialize and sent as applicationID in every event.
     */
    private String mAppKey;

    /**
     * Set only by initialize and sent as organization through getOrganization.
     */
    private String mOrgeId;

    @Override
    public void initialize(Application context) {
        SHWAnalyticsConfig config = new SHWAnalyticsConfig.Builder().logServer("dot.wts.xinwen.cn").build();
        SHWAnalytics.init(context, config);
        mAppKey = context.getResources().getString(R.string.shw_acquisition_appkey);
        mOrgeId = context.getResources().getString(R.string.shw_acquisition_orgeid);
    }

    @Override
    public void login(@Nullable UserInfo userInfo) {
    }

    @Override
    public void sign(@Nullable UserInfo userInfo) {
    }

    /**
     * userid is empty for a null user, while profession and age are always empty. The domain
     * argument is sent under the ip key, and title and content are not sent.
     */
    @Override
    public void readEnter(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {
        ArrayMap<String, String> eventInfo = new ArrayMap<>();
        eventInfo.put("userid", userInfo == null ? "" : userInfo.getUserid());
        eventInfo.put("sex", getGender(userInfo));
        eventInfo.put("profession", "");
        eventInfo.put("age", "");
        eventInfo.put("ip", domain);
        eventInfo.put("targetID", id);
        eventInfo.put("url", url);
        eventInfo.put("organization", getOrganization());
        eventInfo.put("applicationID", getAppKey());
        // Every event here passes true as the third recordEvent argument.
        SHWAnalytics.recordEvent("comeIn", eventInfo, true);
    }

    /**
     * Maps sex 2 and 1 to two fixed labels; any other value, or a null user, gives an empty
     * string.
     */
    private String getGender(UserInfo userInfo) {
        if (userInfo == null) return "";
        int sex = userInfo.getSex();
        return sex == 2 ? "女" : sex == 1 ? "男" : "";
    }

    @Override
    public void readExit(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {
        ArrayMap<String, String> eventInfo = new ArrayMap<>();
        eventInfo.put("userid", userInfo == null ? "" : userInfo.getUserid());
        eventInfo.put("sex", getGender(userInfo));
        eventInfo.put("profession", "");
        eventInfo.put("age", "");
        eventInfo.put("ip", domain);
        eventInfo.put("targetID", id);
        eventInfo.put("url", url);
        eventInfo.put("organization", getOrganization());
        eventInfo.put("applicationID", getAppKey());
        SHWAnalytics.recordEvent("leave", eventInfo, true);
    }

    @Override
    public void collect(@Nullable UserInfo userInfo, String domain, String url, String title, String content) {
    }

    @Override
    public void click(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {

    }

    @Override
    public String getAppKey() {
        return mAppKey;
    }

    @Override
    public String getAppCode() {
        // Always returns null; this processor has no app code.
        return null;
    }

    public String getOrganization() {
        return mOrgeId;
    }

    @Override
    public void favor(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {
        ArrayMap<String, String> eventInfo = new ArrayMap<>();
        eventInfo.put("userid", userInfo == null ? "" : userInfo.getUserid());
        eventInfo.put("sex", getGender(userInfo));
        eventInfo.put("profession", "");
        eventInfo.put("age", "");
        eventInfo.put("ip", domain);
        eventInfo.put("targetID", id);
        eventInfo.put("url", url);
        eventInfo.put("organization", getOrganization());
        eventInfo.put("applicationID", getAppKey());
        SHWAnalytics.recordEvent("praise", eventInfo, true);
    }

    @Override
    public void share(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String shareDest) {
        ArrayMap<String, String> eventInfo = new ArrayMap<>();
        eventInfo.put("userid", userInfo == null ? "" : userInfo.getUserid());
        eventInfo.put("sex", getGender(userInfo));
        eventInfo.put("profession", "");
        eventInfo.put("age", "");
        eventInfo.put("ip", domain);
        eventInfo.put("targetID", id);
        eventInfo.put("url", url);
        eventInfo.put("organization", getOrganization());
        eventInfo.put("applicationID", getAppKey());
        SHWAnalytics.recordEvent("forward", eventInfo, true);
    }

    /**
     * Adds targetURL, which repeats url, and the comment text to the common fields.
     */
    @Override
    public void comment(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String comment) {
        ArrayMap<String, String> eventInfo = new ArrayMap<>();
        eventInfo.put("userid", userInfo == null ? "" : userInfo.getUserid());
        eventInfo.put("sex", getGender(userInfo));
        eventInfo.put("profession", "");
        eventInfo.put("age", "");
        eventInfo.put("ip", domain);
        eventInfo.put("targetID", id);
        eventInfo.put("url", url);
        eventInfo.put("organization", getOrganization());
        eventInfo.put("applicationID", getAppKey());
        eventInfo.put("targetURL", url);
        eventInfo.put("comment", comment);
        SHWAnalytics.recordEvent("comment", eventInfo, true);
    }

    /**
     * Records the same playVideo event with the same fields as playVideo below, including
     * videoUrl.
     */
    public void listVideoPlay(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String videoUrl) {
        ArrayMap<String, String> eventInfo = new ArrayMap<>();
        eventInfo.put("userid", userInfo == null ? "" : userInfo.getUserid());
        eventInfo.put("sex", getGender(userInfo));
        eventInfo.put("profession", "");
        eventInfo.put("age", "");
        eventInfo.put("ip", domain);
        eventInfo.put("targetID", id);
        eventInfo.put("url", url);
        eventInfo.put("organization", getOrganization());
        eventInfo.put("applicationID", getAppKey());
        eventInfo.put("videoUrl", videoUrl);
        SHWAnalytics.recordEvent("playVideo", eventInfo, true);
    }

    @Override
    public void playVideo(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String videoUrl) {
        ArrayMap<String, String> eventInfo = new ArrayMap<>();
        eventInfo.put("userid", userInfo == null ? "" : userInfo.getUserid());
        eventInfo.put("sex", getGender(userInfo));
        eventInfo.put("profession", "");
        eventInfo.put("age", "");
        eventInfo.put("ip", domain);
        eventInfo.put("targetID", id);
        eventInfo.put("url", url);
        eventInfo.put("organization", getOrganization());
        eventInfo.put("applicationID", getAppKey());
        eventInfo.put("videoUrl", videoUrl);
        SHWAnalytics.recordEvent("playVideo", eventInfo, true);
    }
}
