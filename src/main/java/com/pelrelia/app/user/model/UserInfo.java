/*
 * Holds the user's profile and session tokens and stores them as one fastjson string in a private
 * SharedPreferences file. The same name, "UserInfo", is both the file name and the key. toString
 * produces the JSON, saveUserInfo writes it, and getUserInfo(Context) parses it back. isLogin
 * judges login state only by a non-empty userid. loginOut writes "{}" and then broadcasts a
 * "SignOut" action. The static put helpers copy sections of an org.json server response into a
 * separate meta object.
 */
package com.pelrelia.app.user.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

import org.json.JSONException;

public class UserInfo implements IUserInfo {

    /**
     * Inside this class, a bare UserInfo used as a value means this field, not the type. So
     * getSharedPreferences(UserInfo, …) opens the file named "UserInfo", while UserInfo.class
     * still names the type.
     */
    public static final String UserInfo = "UserInfo";
    public static final String Platform = "platform";
    private static final long serialVersionUID = 5340158961508427362L;
    /**
     * These string fields start as "", so a fresh instance returns empty strings instead of null
     * and isLogin reports false.
     */
    protected String userid = "";
    protected String username = "";
    protected String nickname = "";
    protected String mobile = "";
    protected String avatar = "";
    protected int redites;
    protected String userauth = "";
    protected int groupId;
    protected String token = "";
    protected int collectionCount;
    protected boolean registrationToday;
    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    protected int liveStatus;
    protected int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    protected int sex;
    protected String birthday = "";
    protected String realName = "";
    protected int partystatus;

    /**
     * The fields from here on have no initializer, so on a fresh instance they are null or 0.
     */
    protected String access_token;
    protected String cookie_key;
    protected String cookie_value;
    protected String platform;
    protected int integral_status_read;
    protected int integral_status_share;
    protected int integral_status_comment;
    protected String invitationCode;
    protected String rongyunToken;
    protected String cmsAccessToken;

    public String getCmsAccessToken() {
        return cmsAccessToken;
    }

    public void setCmsAccessToken(String cmsAccessToken) {
        this.cmsAccessToken = cmsAccessToken;
    }

    @Override
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    @Override
    public String getCookie_key() {
        return cookie_key;
    }

    public void setCookie_key(String cookie_key) {
        this.cookie_key = cookie_key;
    }

    @Override
    public String getCookie_value() {
        return cookie_value;
    }

    public void setCookie_value(String cookie_value) {
        this.cookie_value = cookie_value;
    }

    public int getPartystatus() {
        return partystatus;
    }

    public void setPartystatus(int partystatus) {
        this.partystatus = partystatus;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public int getIntegral_status_comment() {
        return integral_status_comment;
    }

    public void setIntegral_status_comment(int integral_status_comment) {
        this.integral_status_comment = integral_status_comment;
    }

    @Override
    public int getIntegral_status_read() {
        return integral_status_read;
    }

    public void setIntegral_status_read(int integral_status_read) {
        this.integral_status_read = integral_status_read;
    }

    @Override
    public int getIntegral_status_share() {
        return integral_status_share;
    }

    public void setIntegral_status_share(int integral_status_share) {
        this.integral_status_share = integral_status_share;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    @Override
    public String getRongyunToken() {
        return rongyunToken;
    }

    public void setRongyunToken(String rongyunToken) {
        this.rongyunToken = rongyunToken;
    }

    protected boolean isRegiste;

    public boolean isRegiste() {
        return isRegiste;
    }

    public void setRegiste(boolean registe) {
        isRegiste = registe;
    }

    @Override
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int getRedites() {
        return redites;
    }

    public void setRedites(int redites) {
        this.redites = redites;
    }

    @Override
    public String getUserauth() {
        return userauth;
    }

    public void setUserauth(String userauth) {
        this.userauth = userauth;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public boolean isRegistrationToday() {
        return registrationToday;
    }

    public void setRegistrationToday(boolean registrationToday) {
        this.registrationToday = registrationToday;
    }

    @Override
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns the same text as the UserInfo constant, the file name and key used for storage.
     */
    public static String getUserinfo() {
        return "UserInfo";
    }

    /**
     * Returns the raw stored JSON, or "{}" when nothing has been saved. The varargs parameter is
     * never read and only gives this overload its own signature. A call with just a Context picks
     * the overload below, because Java prefers a fixed-arity match.
     */
    public static String getUserInfo(Context context, Object... o) {
        SharedPreferences sp = context.getSharedPreferences(UserInfo, Context.MODE_PRIVATE);
        return sp.getString(UserInfo, "{}");
    }

    /**
     * Falls back to a default instance when parsing throws. With nothing saved, "{}" is parsed,
     * which gives an instance whose userid is empty, so it counts as logged out.
     */
    public static UserInfo getUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(UserInfo, Context.MODE_PRIVATE);
        String pUserInfo = sp.getString(UserInfo, "{}");
        UserInfo pUserInfoObj;
        try {
            pUserInfoObj = JSONObject.parseObject(pUserInfo, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(UserInfo, e.getMessage());
            pUserInfoObj = new UserInfo();
        }
        return pUserInfoObj;
    }

    public void saveUserInfo(Context context){
        // Saves this instance's fastjson text, produced by the toString override below.
        saveUserInfo(toString(), context);
    }

    @Override
    public String toString() {
        // fastjson builds the object from the bean getters. This string is exactly what
        // saveUserInfo stores and getUserInfo parses back.
        return JSONObject.toJSONString(this);
    }

    /**
     * A null object leaves the stored record unchanged. commit writes synchronously, so the value
     * is on disk when the method returns.
     */
    public static void saveUserInfo(org.json.JSONObject userInfo, Context context) {
        if (userInfo != null) {
            SharedPreferences sp = context.getSharedPreferences(UserInfo,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(UserInfo, userInfo.toString());
            editor.commit();
        }
    }

    public static void saveUserInfo(String userInfo, Context context) {
        // A null or empty string is ignored and the previous record stays. "{}" is not empty, so
        // loginOut does replace the record.
        if (!TextUtils.isEmpty(userInfo)) {
            SharedPreferences sp = context.getSharedPreferences(UserInfo,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(UserInfo, userInfo);
            editor.commit();
        }
    }

    /**
     * Reads and parses the stored record on every call. Nothing is cached, so each check costs a
     * preferences read and a JSON parse.
     */
    public static boolean isLogin(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo.isLogin();
    }

    @Override
    public boolean isLogin() {
        // Only userid counts here: a record that has a token but an empty userid is treated as
        // logged out.
        if (TextUtils.isEmpty(userid)) {
            return false;
        } else {
            return true;
        }
    }

    public static void loginOut(Context context) {
        // The record is cleared before the broadcast, so receivers of "SignOut" already see
        // isLogin return false.
        saveUserInfo("{}", context);
        Intent intent = new Intent();
        intent.setAction("SignOut");
        context.sendBroadcast(intent);
    }

    /**
     * Copies data.rong_cloud.token into meta under "rongyunToken", the name of this class's field.
     * If the section or its token is missing, meta is left untouched.
     */
    public static void putRongYunToken(org.json.JSONObject data, org.json.JSONObject meta) {
        org.json.JSONObject rongyun = data.optJSONObject("rong_cloud");
        if (rongyun != null && rongyun.has("token")) {
            String rongyunToken = rongyun.optString("token");
            try {
                // A JSONException is only printed, so a failure just leaves meta without the
                // token.
                meta.put("rongyunToken", rongyunToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void putYouZanToken(org.json.JSONObject data, org.json.JSONObject meta) {
        putKey2Obj("youzan", data, meta);
    }

    public static void putSpider_Auth(org.json.JSONObject data, org.json.JSONObject meta) {
        putKey2Obj("spider_auth", data, meta);
    }

    /**
     * Flattens one section into meta. For example, data {"spider_auth":{"a":1,"b":"x"}} puts a="1"
     * and b="x" at the top level of meta. optString turns numbers into strings, and a key that
     * already exists in meta is overwritten.
     */
    protected static void putKey2Obj(String key, org.json.JSONObject data, org.json.JSONObject meta) {
        // optJSONObject returns null when the value is not an object, so a string or array stored
        // under the key is skipped.
        if (data.has(key) && data.optJSONObject(key) != null) {
            try {
                org.json.JSONObject spider_auth = data.optJSONObject(key);
                Iterator<String> iterator = spider_auth.keys();
                while (iterator.hasNext()) {
                    String k = iterator.next();
                    meta.put(k, spider_auth.optString(k));
                }

            } catch (Exception e) {
                // If an exception stops the loop, the entries copied before it stay in meta.
                e.printStackTrace();
            }
        }
    }

}
