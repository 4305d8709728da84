/*
 * Holds a counted list of entries and lets it travel inside a Parcel. The outer object writes
 * count and then the ListBean list, and its Parcel constructor reads them back in that same order.
 * Each ListBean writes its nine fields in a fixed order that its own Parcel constructor mirrors.
 * Parcel reads by position, not by name, so a field added, removed or moved in one method must
 * change the same way in the other, or every later field is misread.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class OrgLogListReply extends BaseReplyBean85 implements Parcelable {

    public static final String TYPE_NOTICE  = "0";//通知公告
    public static final String TYPE_FEEDBACK = "1";//反馈回馈
    public static final String TYPE_LINK    = "2";//精彩链接
    public static final String TYPE_MEETING = "3";
    public static final String TYPE_LOG     = "4";

    public int           count;
    public List<ListBean> data;

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // writeList stores each ListBean with its class name, which is why the Parcel constructor
        // passes ListBean's class loader to readList.
        dest.writeList(this.data);
    }

    public OrgLogListReply() {}

    protected OrgLogListReply(Parcel in) {
        this.count = in.readInt();
        // A fresh list is created first because readList appends into the list it is given rather
        // than returning one.
        this.data = new ArrayList<ListBean>();
        in.readList(this.data, ListBean.class.getClassLoader());
    }

    public static final Creator<OrgLogListReply> CREATOR = new Creator<OrgLogListReply>() {
        @Override public OrgLogListReply createFromParcel(Parcel source) {return new OrgLogListReply(source);}

        @Override public OrgLogListReply[] newArray(int size) {return new OrgLogListReply[size];}
    };

    public static class ListBean implements Parcelable {

        public String       belongTypeId;
        public String       branchId;
        public String       content;
        public String       createBy;
        public String       desc;
        public long         time;
        public String       title;
        public String       type;
        public List<String> addrList;

        @Override public int describeContents() { return 0; }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.belongTypeId);
            dest.writeString(this.branchId);
            dest.writeString(this.content);
            dest.writeString(this.createBy);
            dest.writeString(this.desc);
            dest.writeLong(this.time);
            dest.writeString(this.title);
            dest.writeString(this.type);
            // Written last with writeStringList, so the constructor must read it last with the
            // matching createStringArrayList.
            dest.writeStringList(this.addrList);
        }

        public ListBean() {}

        protected ListBean(Parcel in) {
            this.belongTypeId = in.readString();
            this.branchId = in.readString();
            this.content = in.readString();
            this.createBy = in.readString();
            this.desc = in.readString();
            this.time = in.readLong();
            this.title = in.readString();
            this.type = in.readString();
            this.addrList = in.createStringArrayList();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override public ListBean createFromParcel(Parcel source) {return new ListBean(source);}

            @Override public ListBean[] newArray(int size) {return new ListBean[size];}
        };
    }
}
