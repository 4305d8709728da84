package com.evmetro.znj.login.entity;

import java.util.ArrayList;
import java.util.List;

/** The user as the local database keeps it. */
public class DbUserInfo {
    private int uid;
    private String phone;
    private String nickName;
    private String headImg;
    private int hasSetPaypassword;
    private List<Integer> sqForumIdList = new ArrayList<>();
    private List<Integer> forumIdList = new ArrayList<>();

    public void cloneUserInfo(UserInfo info) {
        uid = info.getUid();
        phone = info.getPhone();
        nickName = info.getNickName();
        headImg = info.getHeadImg();
        hasSetPaypassword = info.getHasSetPaypassword();
        sqForumIdList = info.getSqForumIdList() == null ? new ArrayList<Integer>() : new ArrayList<>(info.getSqForumIdList());
        forumIdList = info.getForumIdList() == null ? new ArrayList<Integer>() : new ArrayList<>(info.getForumIdList());
    }

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getHasSetPaypassword() {
        return hasSetPaypassword;
    }

    public List<Integer> getSqForumIdList() {
        return sqForumIdList;
    }

    public List<Integer> getForumIdList() {
        return forumIdList;
    }
}
