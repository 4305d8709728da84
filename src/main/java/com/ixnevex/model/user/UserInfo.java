/*
 * Keeps the signed-in user's profile and persists it as one JSON string under the `UserInfo` key
 * through `AppSharePreference`. `getUserInfo(Context)` reads that string back and parses it with
 * fastjson into a new instance. Signed-in state is decided only by a non-empty `userid`.
 * `loginOut` overwrites the stored JSON with `{}`, so every later read yields a signed-out
 * instance, and then broadcasts a `SignOut` action. The static `put*` helpers copy token fields
 * from a server response into the JSON object that callers later store with `saveUserInfo`.
 */
package com.ixnevex.model.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ixnevex.reslib.interfaces.IUserInfo;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class UserInfo implements IUserInfo {

    /**
     * 用户信息的key
     */
    public static final String UserInfo = "UserInfo";
    /**
     * 云平台key
     */
    public static final String Platform = "platform";

    private static final long serialVersionUID = 5340158961508427362L;
    /**
     * The String fields start as `""`, so a fresh instance, or one parsed from JSON lacking these
     * keys such as `{}`, has an empty `userid` and `isLogin()` returns false.
     */
    protected String userid="";
    protected String username="";
    protected String nickname="";
    protected String mobile="";
    protected String avatar="";
    protected int redites;
    protected String userauth="";
    protected int groupId;
    protected String token = "";
    /**
     * Unlike `token`, this has no initializer and stays null until it is set or parsed.
     */
    protected String access_token;
    protected int partystatus;
    protected String platform;
    protected int collectionCount;
    protected boolean registrationToday;
    protected int sex;
    protected String birthday = "";
    protected String realName = "";
    protected String cookie_key;
    protected String cookie_value;
    protected int integral_status_comment;
    protected int integral_status_read;
    protected int integral_status_share;
    protected String invitationCode;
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

    /**
     * Filled from stored JSON under the key `rongyunToken`, which is the key `putRongYunToken`
     * writes.
     */
    protected String rongyunToken;

    @Override
    public String getRongyunToken() {
        return rongyunToken;
    }

    public void setRongyunToken(String rongyunToken) {
        this.rongyunToken = rongyunToken;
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
     * Returns the storage key constant, not any stored user data.
     */
    public static String getUserinfo() {
        return UserInfo;
    }

    /**
     * @Title: getUserInfo
     * @Description: 返回用户信息,如果没有登录返回null
     */
    public static String getUserInfo(Context context, Object... objs) {
        // Returns the raw stored JSON text, or null when nothing is stored under the key. The
        // varargs parameter only separates this overload from `getUserInfo(Context)`, which
        // returns a parsed object instead.
        Map<String, ? extends Object> userInfoMap = AppSharePreference.getSharedData(UserInfo, context);
        return userInfoMap != null && userInfoMap.containsKey(UserInfo) ? String.valueOf(userInfoMap.get(UserInfo)) : null;
    }

    /**
     * @Title: getUserInfo
     * @Description: 返回用户信息,如果没有登录返回UserInfo新实例
     */
    public static UserInfo getUserInfo(Context context) {
        UserInfo userInfo;
        Map<String, ? extends Object> userInfoMap = AppSharePreference.getSharedData(UserInfo, context);
        // Reads storage on every call; no instance is cached, so each caller gets its own copy.
        if (userInfoMap != null && userInfoMap.containsKey(UserInfo)) {
            String uInfo = String.valueOf(userInfoMap.get(UserInfo));
            try {
                // A parse failure is logged and replaced by an empty instance, so this method
                // never returns null and a corrupt value reads as signed out.
                userInfo = JSONObject.parseObject(uInfo, UserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(UserInfo, e.getMessage());
                userInfo = new UserInfo();
            }
        } else {
            userInfo = new UserInfo();
        }
        return userInfo;
    }


    @Override
    public String toString() {
        // Produces the same JSON form that `saveUserInfo(String, ...)` can store and
        // `getUserInfo(Context)` can parse back.
        return JSONObject.toJSONString(this);
    }

    /**
     * @Title: saveUserInfo
     * @Description: save userinfo by json object
     */
    public static void saveUserInfo(org.json.JSONObject userInfo, Context context) {
        // A null argument is ignored and leaves the previously stored data in place.
        if (userInfo != null) {
            Map<String, String> saveMap = new HashMap<String, String>();
            saveMap.put(UserInfo, userInfo.toString());
            AppSharePreference.saveData(UserInfo, saveMap, context);
        }
    }

    /**
     * @Title: saveUserInfo
     * @Description: save userinfo by json string
     */
    public static void saveUserInfo(String userInfo, Context context) {
        // A null or empty string is ignored, so `""` cannot clear the stored user; `loginOut`
        // stores `{}` for that reason.
        if (!TextUtils.isEmpty(userInfo)) {
            Map<String, String> saveMap = new HashMap<String, String>();
            saveMap.put(UserInfo, userInfo);
            AppSharePreference.saveData(UserInfo, saveMap, context);
        }
    }


    /**
     * @Title: isLogin
     * @Description: 是否已经登录
     */

    public static boolean isLogin(Context context) {
        // Parses stored data through `getUserInfo`, so a missing or unreadable value counts as not
        // signed in.
        UserInfo user = getUserInfo(context);
        return user.isLogin();
    }

    /**
     * @Title: isLogin
     * @Description: 是否已经登录
     */

    @Override
    public boolean isLogin() {
        // Only `userid` is checked; a token or cookie without a `userid` still counts as signed
        // out.
        return !TextUtils.isEmpty(userid);
    }


    /**
     * @Title: loginOut
     * @Description: 登出
     */
    public static void loginOut(Context context) {
        // `{}` parses into an instance whose `userid` is `""`, so `isLogin(context)` returns false
        // from here on.
        saveUserInfo("{}", context);
        Intent i = new Intent();
        // Receivers registered for the action `SignOut` are notified only after the stored data
        // has been cleared.
        i.setAction("SignOut");
        context.sendBroadcast(i);
    }


    /**
     * Copies `rong_cloud.token` from the response into `jo` as `rongyunToken`, the key the field
     * parses from. `jo` is left unchanged when `rong_cloud` or its `token` is absent, and a put
     * failure is only printed.
     */
    public static void putRongYunToken(org.json.JSONObject jsonResult, org.json.JSONObject jo) {
        org.json.JSONObject rong_cloud = jsonResult.optJSONObject("rong_cloud");
        if (rong_cloud != null && rong_cloud.has("token")) {
            String token = rong_cloud.optString("token");
            try {
                jo.put("rongyunToken", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 塞有赞的字段
     */
    public static void putYouZanToken(org.json.JSONObject jsonResult, org.json.JSONObject jo) {
        putKey2Obj("youzan", jsonResult, jo);
    }

    /**
     * Flattens the nested object found at `key` into `jo`, turning each value into a string. For
     * example, `{"youzan":{"a":1}}` adds `"a":"1"` to `jo`. Existing keys in `jo` with the same
     * name are overwritten, and nothing happens if the value at `key` is not an object.
     */
    protected static void putKey2Obj(String key, org.json.JSONObject jsonResult, org.json.JSONObject jo) {
        if (jsonResult.has(key) && jsonResult.optJSONObject(key) != null) {
            try {
                org.json.JSONObject yz = jsonResult.optJSONObject(key);
                Iterator<String> it = yz.keys();
                while (it.hasNext()) {
                    String unKnowKey = it.next();
                    jo.put(unKnowKey, yz.optString(unKnowKey));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
