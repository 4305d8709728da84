package com.evmetro.znj.login.entity;

import java.util.ArrayList;
import java.util.List;

/** The logged-in user as the server describes it. */
public class UserInfo {
    private int uid;
    private String phone;
    private String nickName;
    private String headImg;
    /** bit 1 set: a pay password is set */
    private int hasSetPaypassword;
    private List<Integer> sqForumIdList = new ArrayList<>();
    private List<Integer> forumIdList = new ArrayList<>();

    public UserInfo() {
    }

    public UserInfo(DbUserInfo db) {
        uid = db.getUid();
        phone = db.getPhone();
        nickName = db.getNickName();
        headImg = db.getHeadImg();
        hasSetPaypassword = db.getHasSetPaypassword();
        sqForumIdList = new ArrayList<>(db.getSqForumIdList());
        forumIdList = new ArrayList<>(db.getForumIdList());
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
