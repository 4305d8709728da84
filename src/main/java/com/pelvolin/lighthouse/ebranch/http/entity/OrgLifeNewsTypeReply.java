/*
 * Classification tree in which each ListBean may hold child ListBeans, and any node can be
 * parcelled together with its subtree. The outer reply only holds the top-level list and is not
 * itself Parcelable, so callers parcel individual nodes.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class OrgLifeNewsTypeReply extends BaseReplyBean85 {


    public List<ListBean> list;

    public static class ListBean implements Parcelable {

        public String classificationId;
        public String classificationName;
        public String createTime;
        public String hasChildren;
        public String parentId;
        public String parentIds;
        public String remark;
        public int sort;
        public String updateBy;
        public String updateTime;
        public int version;
        /**
         * Children of this node; each child parcels its own children in turn, so the parcel grows
         * with the whole subtree.
         */
        public ArrayList<ListBean> list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the order the Parcel constructor reads: seven strings up to remark, then
            // sort, updateBy, updateTime and version, then the child list.
            dest.writeString(this.classificationId);
            dest.writeString(this.classificationName);
            dest.writeString(this.createTime);
            dest.writeString(this.hasChildren);
            dest.writeString(this.parentId);
            dest.writeString(this.parentIds);
            dest.writeString(this.remark);
            dest.writeInt(this.sort);
            dest.writeString(this.updateBy);
            dest.writeString(this.updateTime);
            dest.writeInt(this.version);
            // writeList stores each child as its class name followed by that child's own
            // writeToParcel output, recursing through CREATOR on read. A null list is written as a
            // negative count.
            dest.writeList(this.list);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.classificationId = in.readString();
            this.classificationName = in.readString();
            this.createTime = in.readString();
            this.hasChildren = in.readString();
            this.parentId = in.readString();
            this.parentIds = in.readString();
            this.remark = in.readString();
            this.sort = in.readInt();
            this.updateBy = in.readString();
            this.updateTime = in.readString();
            this.version = in.readInt();
            // readList appends into the given list, so the list is created first; a child list
            // written as null comes back empty rather than null.
            this.list = new ArrayList<ListBean>();
            in.readList(this.list, ListBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable
                .Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
