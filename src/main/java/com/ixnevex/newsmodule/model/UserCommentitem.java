/*
 * Stores one entry from the user's comment list: article id, title, URL, content, time strings,
 * type and flags. fastjson fills it through its setters, and it passes between components as a
 * Parcelable. CREATOR rebuilds it by reading ten values in the same order that writeToParcel
 * writes them.
 */
package com.ixnevex.newsmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCommentitem implements Parcelable{

    /**
     * The no-arg constructor is used both by fastjson and by CREATOR, which then fills the fields
     * one by one.
     */
    public UserCommentitem() {
    }

    protected String AddTime;

    protected String URL;
    protected String content;
    /**
     * articleid and id are boxed Long values, so they can be null after JSON parsing.
     * writeToParcel unboxes both, so an item must have both set before it is parceled.
     */
    protected Long articleid;
    protected String title;
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    protected Long id;
    protected String area_grade;

    public int getAnonymous_flag() {
        return anonymous_flag;
    }

    public void setAnonymous_flag(int anonymous_flag) {
        this.anonymous_flag = anonymous_flag;
    }

    protected int anonymous_flag;
    protected int type;
    public String getArea_grade() {
        return area_grade;
    }

    public void setArea_grade(String area_grade) {
        this.area_grade = area_grade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public Long getArticleid() {
        return articleid;
    }

    public void setArticleid(Long articleid) {
        this.articleid = articleid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * AddTime_format is a separate string from AddTime. Setting one does not change the other.
     */
    public String getAddTime_format() {
        return AddTime_format;
    }

    public void setAddTime_format(String addTime_format) {
        AddTime_format = addTime_format;
    }

    protected String AddTime_format;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: AddTime, URL, content, articleid, title, type, area_grade, anonymous_flag, id,
        // AddTime_format. createFromParcel must read in exactly this order.
        dest.writeString(AddTime);
        dest.writeString(URL);
        dest.writeString(content);
        // writeLong takes a primitive, so articleid is unboxed here; the same applies to id below.
        dest.writeLong(articleid);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(area_grade);
        dest.writeInt(anonymous_flag);
        dest.writeLong(id);
        dest.writeString(AddTime_format);
    }

    public static Creator<UserCommentitem> CREATOR = new Creator<UserCommentitem>() {

        @Override
        public UserCommentitem[] newArray(int size) {
            return new UserCommentitem[size];
        }

        @Override
        public UserCommentitem createFromParcel(Parcel source) {
            // Fields are assigned directly rather than through setters. Each read must line up
            // with the matching write in writeToParcel, or every later field shifts.
            UserCommentitem item = new UserCommentitem();
            item.AddTime = source.readString();
            item.URL= source.readString();
            item.content = source.readString();
            // readLong always yields a number, so a rebuilt item never has a null articleid or id,
            // even if the original had one.
            item.articleid = source.readLong();
            item.title = source.readString();
            item.type = source.readInt();
            item.area_grade = source.readString();
            item.anonymous_flag = source.readInt();
            item.id = source.readLong();
            item.AddTime_format = source.readString();
            return item;
        }
    };
}
