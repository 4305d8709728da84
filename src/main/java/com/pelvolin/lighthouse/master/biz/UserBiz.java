package com.pelvolin.lighthouse.master.biz;

import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.master.entity.UserInfo;

/**
 * The logged-in user, kept in the settings as JSON. The same object is handed out until the stored
 * user changes, so a change to its fields is seen by every screen.
 */
public class UserBiz {
    private static final String KEY = "lighthouse_user";
    private static String       cachedJson;
    private static UserInfo     cachedUser;

    /** Null when no user is logged in. */
    public static synchronized UserInfo getUserInfo() {
        String json = SPUtil.getString(KEY, null);
        if (json == null) {
            cachedJson = null;
            cachedUser = null;
        } else if (!json.equals(cachedJson)) {
            cachedUser = GsonUtil.stringToBean(json, UserInfo.class);
            cachedJson = json;
        }
        return cachedUser;
    }

    public static synchronized void saveUserInfo(UserInfo userInfo) {
        SPUtil.putString(KEY, GsonUtil.beanToString(userInfo));
    }

    public static synchronized void clearUserInfo() {
        SPUtil.remove(KEY);
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    /** Null when no user is logged in. */
    public static String getToken() {
        UserInfo user = getUserInfo();
        return user == null ? null : user.token;
    }

    /** Null when no user is logged in. */
    public static String getUserId() {
        UserInfo user = getUserInfo();
        return user == null ? null : user.user_id;
    }

    /** The name of the user's party branch; null when no user is logged in. */
    public static String getOrgName() {
        UserInfo user = getUserInfo();
        return user == null ? null : user.branch;
    }

    /** Whether the user is a probationary party member (a role of that name). */
    public static boolean isProbationaryMember() {
        UserInfo user = getUserInfo();
        if (user != null && user.roles != null) {
            for (UserInfo.Role role : user.roles) {
                if ("预备党员".equals(role.roleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Null when no user is logged in. */
    public static String getUserName() {
        UserInfo user = getUserInfo();
        return user == null ? null : user.username;
    }
}
