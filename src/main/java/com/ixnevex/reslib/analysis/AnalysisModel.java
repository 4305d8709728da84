/*
 * Holds the fields shared by every user-behavior analytics event: tenant, user identity, message
 * type, timestamp, client and device info. The CreateBaseModel factories fill these from the
 * tenant string resource, the current UserInfo and the AnalysisDeviceInfo instance. The news and
 * share builders start from such a model and attach article content to it. getNewsFromSystem turns
 * an article type into a source label.
 */
package com.ixnevex.reslib.analysis;

import android.content.Context;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assemblyl.R;

public class AnalysisModel extends BaseAnalysisModel {

    public static final String TAG = AnalysisModel.class.getSimpleName();

    /**
     * 新闻来源系统标识，用于区分文章来自哪个系统
     */
    public static final String MOREFUN = "morefun";

    public static final String CMS = "cms";

    public String tenant;

    public String userName;

    public String user_id;

    public IAnalysisModel.MessageType message_type;

    public String mobile;

    /**
     * Seconds since the epoch, fixed when the object is built and narrowed to int; for example,
     * 1,234,567 ms becomes 1,234 s.
     */
    public int timeStamp = (int) (System.currentTimeMillis() / 1000);

    /**
     * Defaults to "ANDROID" for every model; setClient can override it.
     */
    public String client = "ANDROID";

    protected AnalysisDeviceInfo deviceInfo;

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public IAnalysisModel.MessageType getMessage_type() {
        return message_type;
    }

    public void setMessage_type(IAnalysisModel.MessageType message_type) {
        this.message_type = message_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public static String getNewsFromSystem(int articleSource) {
        // Only this exact value maps to MOREFUN; every other value, including 0 or a negative
        // number, maps to CMS.
        if (articleSource == 1008611) {
            return MOREFUN;
        } else {
            return CMS;
        }
    }

    public AnalysisDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(AnalysisDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * This overload leaves message_type null. Any caller that sends the model must set it first,
     * because AnalysisUtils.createHeader calls toString on it.
     */
    public static AnalysisModel CreateBaseModel(Context context) {
        final UserInfo userInfo = UserInfo.getUserInfo(context);
        AnalysisModel analysisModel = new AnalysisModel();
        analysisModel.tenant = context.getResources().getString(R.string.tenantid);
        // A logged-out user gets empty strings, not null, for name, id and mobile; the same login
        // check guards each of the three fields.
        analysisModel.userName = !userInfo.isLogin() ? "" : userInfo.getNickname();
        analysisModel.user_id = !userInfo.isLogin() ? "" : userInfo.getUserid();
        analysisModel.mobile = !userInfo.isLogin() ? "" : userInfo.getMobile();
        analysisModel.deviceInfo = AnalysisDeviceInfo.getInstance(context);
        return analysisModel;

    }

    /**
     * Same as the single-argument factory, except that it also sets the message type.
     */
    public static AnalysisModel CreateBaseModel(Context context, IAnalysisModel.MessageType messageType) {
        final UserInfo userInfo = UserInfo.getUserInfo(context);
        AnalysisModel analysisModel = new AnalysisModel();
        analysisModel.message_type = messageType;
        analysisModel.tenant = context.getResources().getString(R.string.tenantid);
        analysisModel.userName = !userInfo.isLogin() ? "" : userInfo.getNickname();
        analysisModel.user_id = !userInfo.isLogin() ? "" : userInfo.getUserid();
        analysisModel.mobile = !userInfo.isLogin() ? "" : userInfo.getMobile();
        analysisModel.deviceInfo = AnalysisDeviceInfo.getInstance(context);
        return analysisModel;
    }

}
