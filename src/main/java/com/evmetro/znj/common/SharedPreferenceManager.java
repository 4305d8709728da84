package com.evmetro.znj.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmetro.znj.ZNJApplication;

/** The values the program keeps between runs. */
public class SharedPreferenceManager {
    private static final String KEY_UID = "uid";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_HEAD_IMG = "head_img";
    private static final String KEY_HAS_PAY_PASSWORD = "has_pay_password";
    private static final String KEY_REMAIN_UNLOCK_COUNT = "remain_unlock_count";
    private static final String KEY_REAL_NAME_STATE = "real_name_state";
    private static final String KEY_AUTH_INFO = "auth_info";
    private static final String KEY_PATTERN_SHA1 = "pattern_sha1";
    private static final String KEY_SENSITIVE_WORD_MAX_ID = "sensitive_word_max_id";
    private static final String KEY_NEWS_TIPS = "news_tips";
    private static final String KEY_UNION_STATEMENT = "union_statement";

    private static final SharedPreferenceManager sInstance = new SharedPreferenceManager();

    public static SharedPreferenceManager instance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return ZNJApplication.getInstance().getSharedPreferences("znj", Context.MODE_PRIVATE);
    }

    private void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public int getUid() {
        return prefs().getInt(KEY_UID, -1);
    }

    public void setUid(int uid) {
        prefs().edit().putInt(KEY_UID, uid).apply();
    }

    public void removeUid() {
        remove(KEY_UID);
    }

    public String getPhone() {
        return prefs().getString(KEY_PHONE, null);
    }

    public void setPhone(String phone) {
        prefs().edit().putString(KEY_PHONE, phone).apply();
    }

    public void removePhone() {
        remove(KEY_PHONE);
    }

    public void setNickname(String nickname) {
        prefs().edit().putString(KEY_NICKNAME, nickname).apply();
    }

    public void setHeadImgUrl(String url) {
        prefs().edit().putString(KEY_HEAD_IMG, url).apply();
    }

    public boolean getHasPayPassword() {
        return prefs().getBoolean(KEY_HAS_PAY_PASSWORD, false);
    }

    public void setHasPaypassword(boolean has) {
        prefs().edit().putBoolean(KEY_HAS_PAY_PASSWORD, has).apply();
    }

    public void removeHasPayPassword() {
        remove(KEY_HAS_PAY_PASSWORD);
    }

    public void removeRemainUnlockCount() {
        remove(KEY_REMAIN_UNLOCK_COUNT);
    }

    public void removeRealNameAuthorityState() {
        remove(KEY_REAL_NAME_STATE);
    }

    public void removeAuthInfo() {
        remove(KEY_AUTH_INFO);
    }

    public void removePatternSha1() {
        remove(KEY_PATTERN_SHA1);
    }

    public int getSensitiveWordMaxId() {
        return prefs().getInt(KEY_SENSITIVE_WORD_MAX_ID, 0);
    }

    public void setSensitiveWordMaxId(int maxId) {
        prefs().edit().putInt(KEY_SENSITIVE_WORD_MAX_ID, maxId).apply();
    }

    public String getNewsTips() {
        return prefs().getString(KEY_NEWS_TIPS, null);
    }

    public void setNewsTips(String tips) {
        prefs().edit().putString(KEY_NEWS_TIPS, tips).apply();
    }

    public void setUnionStatement(String statement) {
        prefs().edit().putString(KEY_UNION_STATEMENT, statement).apply();
    }
}
