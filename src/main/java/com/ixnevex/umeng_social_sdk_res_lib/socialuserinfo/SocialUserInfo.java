package com.ixnevex.umeng_social_sdk_res_lib.socialuserinfo;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The user that a platform sign-in returned: id, name, picture and gender, read from the share
 * SDK's result map.
 */
public class SocialUserInfo {
    public static String MALE = "男";
    public static String FEFAMLE = "女";

    private String UID;
    private String nickName;
    private String headURL;
    private String sex;
    private String platform;

    public static SocialUserInfo getSocialUserInfo(Map<String, String> value, SHARE_MEDIA platform) {
        SocialUserInfo info = new SocialUserInfo();
        // the platform's name as the content server knows it ("appfactory_" + it: WX, QQ, SINA)
        info.platform = platform == SHARE_MEDIA.WEIXIN ? "WX" : platform.toString();
        info.UID = first(value, "uid", "openid");
        info.nickName = first(value, "name", "screen_name");
        info.headURL = first(value, "iconurl", "profile_image_url");
        String gender = first(value, "gender", "sex");
        if ("m".equalsIgnoreCase(gender) || "1".equals(gender) || MALE.equals(gender)) {
            info.sex = MALE;
        } else if ("f".equalsIgnoreCase(gender) || "2".equals(gender) || FEFAMLE.equals(gender)) {
            info.sex = FEFAMLE;
        } else {
            info.sex = "";
        }
        return info;
    }

    private static String first(Map<String, String> value, String key, String other) {
        String v = value.get(key);
        return v == null || v.isEmpty() ? value.get(other) : v;
    }

    public String getUID() {
        return UID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadURL() {
        return headURL;
    }

    public String getSex() {
        return sex;
    }

    public String getPlatform() {
        return platform;
    }
}
