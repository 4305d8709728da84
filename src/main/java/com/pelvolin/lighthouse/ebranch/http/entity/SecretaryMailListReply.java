/*
 * Paged list reply of mailbox entries that can travel inside a Parcel. The outer object writes
 * count, pageNo, pageSize and then the DataBean list, and its Parcel constructor reads them back
 * in that order. DataBean does the same for its nine fields. Parcel reads by position, so any
 * field added to one side must be added at the same place on the other side, or later values land
 * in the wrong fields.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：支部提问到分支部的实体
 */
public class SecretaryMailListReply extends BaseReplyBean85 implements Parcelable {

    /**
     * count : 1
     * pageNo : 1
     * pageSize : 20
     * data : [{"answerContent":"answerContent","answerTime":1483430400000,"blogContent":"blogContent","blogTitle":"blogTitle","createTime":1483430400000,"status":"0","version":"V100","mailId":"mailId","createBy":"createBy"}]
     */

    public int             count;
    public int             pageNo;
    public int             pageSize;
    public List<DataBean> data;

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        // writeList stores each DataBean with its class name, which is why the constructor hands
        // DataBean's class loader to readList.
        dest.writeList(this.data);
    }

    public SecretaryMailListReply() {}

    protected SecretaryMailListReply(Parcel in) {
        this.count = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        // The list must exist before readList, which fills the given list instead of returning a
        // new one.
        this.data = new ArrayList<DataBean>();
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    public static final Creator<SecretaryMailListReply> CREATOR = new Creator<SecretaryMailListReply>() {
        @Override public SecretaryMailListReply createFromParcel(Parcel source) {return new SecretaryMailListReply(source);}

        @Override public SecretaryMailListReply[] newArray(int size) {return new SecretaryMailListReply[size];}
    };

    /**
     * Each entry parcels itself. The order is answerContent, answerTime, blogContent, blogTitle,
     * createTime, status, version, mailId, createBy, and writeToParcel and the Parcel constructor
     * must keep that order.
     */
    public static class DataBean implements Parcelable {
        /**
         * answerContent : answerContent
         * answerTime : 1483430400000
         * blogContent : blogContent
         * blogTitle : blogTitle
         * createTime : 1483430400000
         * status : 0
         * version : V100
         * mailId : mailId
         * createBy : createBy
         */

        public String answerContent;    //答复内容

        /**
         * Held as a long because values like the sample 1483430400000 are far above the int limit
         * of 2147483647.
         */
        public long answerTime;        //答复时间

        public String blogContent;              //博客内容

        public String blogTitle;               //博客标题

        public long   createTime;                 //创建时间

        public String status;                        //状态

        public String version;                        //版本id

        public String mailId;                            //邮件id

        public String createBy;                       //创建id

        public DataBean() {}

        @Override public int describeContents() { return 0; }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.answerContent);
            dest.writeLong(this.answerTime);
            dest.writeString(this.blogContent);
            dest.writeString(this.blogTitle);
            dest.writeLong(this.createTime);
            dest.writeString(this.status);
            dest.writeString(this.version);
            dest.writeString(this.mailId);
            dest.writeString(this.createBy);
        }

        /**
         * Reads strictly in the order writeToParcel wrote: a string, a long, two strings, a long,
         * then four strings.
         */
        protected DataBean(Parcel in) {
            this.answerContent = in.readString();
            this.answerTime = in.readLong();
            this.blogContent = in.readString();
            this.blogTitle = in.readString();
            this.createTime = in.readLong();
            this.status = in.readString();
            this.version = in.readString();
            this.mailId = in.readString();
            this.createBy = in.readString();
        }

        /**
         * Parcel looks up this static CREATOR field by name to rebuild DataBean entries, including
         * the ones read back inside the outer list.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override public DataBean createFromParcel(Parcel source) {return new DataBean(source);}

            @Override public DataBean[] newArray(int size) {return new DataBean[size];}
        };
    }
}
