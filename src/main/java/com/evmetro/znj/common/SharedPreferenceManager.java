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

    private static SharedPreferenceManager sInstance;
    private final SharedPreferences mPrefs;

    private SharedPreferenceManager(Context context) {
        mPrefs = context.getSharedPreferences("znj", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceManager instance() {
        if (sInstance == null) {
            sInstance = new SharedPreferenceManager(ZNJApplication.getInstance());
        }
        return sInstance;
    }

    private void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }

    public int getUid() {
        return mPrefs.getInt(KEY_UID, -1);
    }

    public void setUid(int uid) {
        mPrefs.edit().putInt(KEY_UID, uid).apply();
    }

    public void removeUid() {
        remove(KEY_UID);
    }

    public String getPhone() {
        return mPrefs.getString(KEY_PHONE, null);
    }

    public void setPhone(String phone) {
        mPrefs.edit().putString(KEY_PHONE, phone).apply();
    }

    public void removePhone() {
        remove(KEY_PHONE);
    }

    public void setNickname(String nickname) {
        mPrefs.edit().putString(KEY_NICKNAME, nickname).apply();
    }

    public void setHeadImgUrl(String url) {
        mPrefs.edit().putString(KEY_HEAD_IMG, url).apply();
    }

    public boolean getHasPayPassword() {
        return mPrefs.getBoolean(KEY_HAS_PAY_PASSWORD, false);
    }

    public void setHasPaypassword(boolean has) {
        mPrefs.edit().putBoolean(KEY_HAS_PAY_PASSWORD, has).apply();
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
        return mPrefs.getInt(KEY_SENSITIVE_WORD_MAX_ID, 0);
    }

    public void setSensitiveWordMaxId(int maxId) {
        mPrefs.edit().putInt(KEY_SENSITIVE_WORD_MAX_ID, maxId).apply();
    }

    public String getNewsTips() {
        return mPrefs.getString(KEY_NEWS_TIPS, null);
    }

    public void setNewsTips(String tips) {
        mPrefs.edit().putString(KEY_NEWS_TIPS, tips).apply();
    }

    public String getUnionStatement() {
        return mPrefs.getString(KEY_UNION_STATEMENT, null);
    }

    public void setUnionStatement(String statement) {
        mPrefs.edit().putString(KEY_UNION_STATEMENT, statement).apply();
    }
}
