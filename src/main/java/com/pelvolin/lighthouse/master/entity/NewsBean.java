/*
 * Carries one news list item (ids, title, media and link strings, channel data and a selection
 * flag) and lets it pass between Android components as a Parcelable. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them, because a Parcel holds values by
 * position, not by name.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity 通用《新闻频道列表》
 */
public class NewsBean implements Parcelable {

    /**
     * 新闻ID
     */
    public String id;          // NewsID

    /**
     * 新闻配图或视频画面
     */
    public String img_url;

    /**
     * 媒体资源类型
     */
    public String media_type;

    public String title;

    /**
     * 文章链接
     */
    public String link_url;


    /**
     * 分享地址
     */
    public String share_url;

    /**
     * 时间
     */
    public String date_time;

    /**
     * 标签label
     */
    public String label;

    /**
     * 频道名
     */
    public String channel;

    /**
     * 频道id
     */
    public String channel_id;
    /**
     * 文件地址
     */
    public String appPlay;
    /**
     * 图片地址
     */
    public String appPict;
    /**
     * 图片地址 竖版
     */
    public String appPict1;
    /**
     * 操作标识
     */
    public String operation;
    /**
     * 链接频道id
     */
    public String link_channel_id;

    /**
     * UI selection state rather than server data, yet it is still written to the parcel as the
     * last value.
     */
    public boolean isChecked;

    /**
     * Public no-argument constructor, so an instance can start empty and be filled field by field.
     */
    public NewsBean() {}

    @Override
    public int describeContents() {return 0;}

    /**
     * Writes fifteen strings in declaration order, then one byte. A new field must go at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.img_url);
        dest.writeString(this.media_type);
        dest.writeString(this.title);
        dest.writeString(this.link_url);
        dest.writeString(this.share_url);
        dest.writeString(this.date_time);
        dest.writeString(this.label);
        dest.writeString(this.channel);
        dest.writeString(this.channel_id);
        dest.writeString(this.appPlay);
        dest.writeString(this.appPict);
        dest.writeString(this.appPict1);
        dest.writeString(this.operation);
        dest.writeString(this.link_channel_id);
        // The flag travels as one byte: 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected NewsBean(Parcel in) {
        this.id = in.readString();
        this.img_url = in.readString();
        this.media_type = in.readString();
        this.title = in.readString();
        this.link_url = in.readString();
        this.share_url = in.readString();
        this.date_time = in.readString();
        this.label = in.readString();
        this.channel = in.readString();
        this.channel_id = in.readString();
        this.appPlay = in.readString();
        this.appPict = in.readString();
        this.appPict1 = in.readString();
        this.operation = in.readString();
        this.link_channel_id = in.readString();
        // Any nonzero byte reads back as true, so the 1 written above restores true.
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild a NewsBean. newArray gives an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {return new NewsBean(source);}

        @Override
        public NewsBean[] newArray(int size) {return new NewsBean[size];}
    };
}
