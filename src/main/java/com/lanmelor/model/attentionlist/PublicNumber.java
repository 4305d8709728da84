/*
 * Describes one subscription account, stored as a row of the xUtils "public_number" table, where
 * each @Column field maps to the named column and ID is the primary key. It also serves the record
 * through ISubscribeData: getType and setType use a type code that is not a mapped column, and
 * getDate returns the record itself. Equality is defined by a few key fields only.
 */
package com.lanmelor.model.attentionlist;

import com.lanmelor.interfaces.ISubscribeData;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "public_number")
public class PublicNumber implements ISubscribeData<PublicNumber> {

    /**
     * Leaves the type code at its default of 2.
     */
    public PublicNumber() {
    }

    /**
     * Sets the type code reported by getType; it is not one of the mapped columns.
     */
    public PublicNumber(int mType) {
        _mType = mType;
    }

    /**
     * isId = true makes this the table's primary key column, named ID.
     */
    @Column(name = "ID", isId = true)
    int id;

    @Column(name = "lastTime")
    long lastTime;//订阅号最后更新时间

    @Column(name = "newDynamicContent")
    String newDynamicContent;//订阅号最新一条内容

    @Column(name = "newDynamicId")
    String newDynamicId;//最新一条信息id

    @Column(name = "newDynamicTime")
    long newDynamicTime;//最新一条时间

    @Column(name = "newDynamicTime_format")
    String newDynamicTime_format;//时间格式化

    @Column(name = "fansNumber_format")
    int fansNumber_format;//粉丝数格式化

    @Column(name = "userImage")
    String userImage;//用户头像地址

    @Column(name = "userDetailShareUrl")
    String userDetailShareUrl;//详情的分享url

    @Column(name = "fansNumber")
    int fansNumber;/// 粉丝数

    //是否关注该订阅号
    @Column(name = "attention")
    boolean attention;

    @Column(name = "userName")
    String userName;//用户名称

    @Column(name = "authorIconUrl")
    String authorIconUrl;// 作者头像url

    @Column(name = "userId")
    String userId;//用户ID

    @Column(name = "userNickName")
    String userNickName;//用户昵称;

    @Column(name = "description")
    String description;//订阅号描述

    private int _mType = 2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getNewDynamicContent() {
        return newDynamicContent;
    }

    public void setNewDynamicContent(String newDynamicContent) {
        this.newDynamicContent = newDynamicContent;
    }

    public String getNewDynamicId() {
        return newDynamicId;
    }

    public void setNewDynamicId(String newDynamicId) {
        this.newDynamicId = newDynamicId;
    }

    public long getNewDynamicTime() {
        return newDynamicTime;
    }

    public void setNewDynamicTime(long newDynamicTime) {
        this.newDynamicTime = newDynamicTime;
    }

    public String getNewDynamicTime_format() {
        return newDynamicTime_format;
    }

    public void setNewDynamicTime_format(String newDynamicTime_format) {
        this.newDynamicTime_format = newDynamicTime_format;
    }

    public int getFansNumber_format() {
        return fansNumber_format;
    }

    public void setFansNumber_format(int fansNumber_format) {
        this.fansNumber_format = fansNumber_format;
    }

    public String getAuthorIconUrl() {
        return authorIconUrl;
    }

    public void setAuthorIconUrl(String authorIconUrl) {
        this.authorIconUrl = authorIconUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String getUserDetailShareUrl() {
        return userDetailShareUrl;
    }

    public void setUserDetailShareUrl(String userDetailShareUrl) {
        this.userDetailShareUrl = userDetailShareUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Returns the type code from the constructor or setType, 2 by default.
     */
    @Override
    public int getType() {
        return _mType;
    }

    /**
     * Returns this same object rather than a copy, so changes made through the result change this
     * record.
     */
    @Override
    public PublicNumber getDate() {
        return this;
    }

    @Override
    public void setType(int type) {
        _mType = type;
    }

    //判断两个数据是否为同一个数据,比较关键字
    @Override
    public boolean equals(Object obj) {
        // Compares only attention, lastTime and userId, with two null userIds counted as equal;
        // two records that differ only in userName or fansNumber are equal, while the same userId
        // with a different lastTime is not.
        if (obj instanceof PublicNumber) {
            PublicNumber number = (PublicNumber) obj;
            return this.attention == number.attention && this.lastTime == number.lastTime && (this.userId == null ? number.userId == null : this.userId.equals(number.userId));
        }
        return false;
    }
}
