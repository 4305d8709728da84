package com.example.circleandburst.user;

/**
 * The signed-in user as the module keeps it; the host program copies it from its own login.
 */
public class JHUserInfoBean {

    private String userid = "";
    private String username = "";
    private String nickname = "";
    private String avatar = "";
    private String mobile = "";
    private String token = "";
    private String cmsAccessToken = "";
    private String platform = "";
    private int redites;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCmsAccessToken() {
        return cmsAccessToken;
    }

    public void setCmsAccessToken(String cmsAccessToken) {
        this.cmsAccessToken = cmsAccessToken;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getRedites() {
        return redites;
    }

    public void setRedites(int redites) {
        this.redites = redites;
    }
}
