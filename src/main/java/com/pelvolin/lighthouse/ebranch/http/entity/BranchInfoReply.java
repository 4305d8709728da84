/*
 * Carries a branch's details, its personnel and its attachments, and lets the whole tree pass
 * through a Parcel. The outer reply writes its plain fields and then both lists with writeList.
 * Each list element is itself Parcelable, so personnel and their attachments are written through
 * their own writeToParcel. Each protected Parcel constructor reads values in exactly the order
 * writeToParcel writes them, and each CREATOR hands the Parcel to that constructor.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:支部信息
 */
public class BranchInfoReply extends BaseReplyBean85 implements Parcelable {

    /**
     * branchInfoId : 支部信息主键
     * branchName : 支部名称
     * branchId : 支部id
     * branchIntroduce : 支部简介
     * updateBy : 存储最后更新此数据的用户
     * version : 版本号
     */

    public String branchInfoId;
    public String branchName;
    public String branchId;
    public String branchIntroduce;
    public String updateBy;
    public int version;
    public List<BranchPersonnelsBean> branchPersonnels;
    public List<AttachmentBean> attachments;

    /**
     * One person in the branch, with their own attachment list; fields are parceled in declaration
     * order.
     */
    public static class BranchPersonnelsBean implements Parcelable {
        /**
         * branchInfoPersonnelId : 党支部人员信息主键
         * brPersonnelName : 人员姓名
         * brPersonnelTitle : 人员title
         * brPersonnelSort : 排序
         * branchInfoId : 党支部信息id
         * brPersonnelType : 人员类型
         */

        public String branchInfoPersonnelId;
        public String brPersonnelName;
        public String brPersonnelTitle;
        public int brPersonnelSort;
        public String branchInfoId;
        public int brPersonnelType;
        public List<AttachmentBean> attachment;

        @Override
        public int describeContents() {
            // No file descriptors are carried, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.branchInfoPersonnelId);
            dest.writeString(this.brPersonnelName);
            dest.writeString(this.brPersonnelTitle);
            dest.writeInt(this.brPersonnelSort);
            dest.writeString(this.branchInfoId);
            dest.writeInt(this.brPersonnelType);
            // The attachment list goes last, and each AttachmentBean in it is written through its
            // own writeToParcel.
            dest.writeList(this.attachment);
        }

        public BranchPersonnelsBean() {
        }

        protected BranchPersonnelsBean(Parcel in) {
            this.branchInfoPersonnelId = in.readString();
            this.brPersonnelName = in.readString();
            this.brPersonnelTitle = in.readString();
            this.brPersonnelSort = in.readInt();
            this.branchInfoId = in.readString();
            this.brPersonnelType = in.readInt();
            // A fresh list is allocated before readList so the field is non-null after
            // unparceling. AttachmentBean's class loader lets readList resolve the element type.
            this.attachment = new ArrayList<AttachmentBean>();
            in.readList(this.attachment, AttachmentBean.class.getClassLoader());
        }

        /**
         * The Parcel framework looks up this static field to rebuild instances; it just delegates
         * to the Parcel constructor.
         */
        public static final Parcelable.Creator<BranchPersonnelsBean> CREATOR = new Parcelable.Creator<BranchPersonnelsBean>() {
            @Override
            public BranchPersonnelsBean createFromParcel(Parcel source) {
                return new BranchPersonnelsBean(source);
            }

            @Override
            public BranchPersonnelsBean[] newArray(int size) {
                return new BranchPersonnelsBean[size];
            }
        };
    }

    /**
     * One attached file, made of strings, longs and an int written in declaration order.
     */
    public static class AttachmentBean implements Parcelable {

        public String attachmentAddr;
        public String attachmentId;
        public String belongTypeId;
        public String attachmentType;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.attachmentAddr);
            dest.writeString(this.attachmentId);
            dest.writeString(this.belongTypeId);
            dest.writeString(this.attachmentType);
            dest.writeString(this.createBy);
            dest.writeLong(this.createTime);
            dest.writeString(this.delFlag);
            dest.writeString(this.updateBy);
            dest.writeLong(this.updateTime);
            dest.writeInt(this.version);
        }

        public AttachmentBean() {
        }

        /**
         * Reads the ten values in write order. Swapping two reads of the same type, such as
         * attachmentAddr and attachmentId, would not fail; it would quietly put each value in the
         * other field.
         */
        protected AttachmentBean(Parcel in) {
            this.attachmentAddr = in.readString();
            this.attachmentId = in.readString();
            this.belongTypeId = in.readString();
            this.attachmentType = in.readString();
            this.createBy = in.readString();
            this.createTime = in.readLong();
            this.delFlag = in.readString();
            this.updateBy = in.readString();
            this.updateTime = in.readLong();
            this.version = in.readInt();
        }

        public static final Parcelable.Creator<AttachmentBean> CREATOR = new Parcelable.Creator<AttachmentBean>() {
            @Override
            public AttachmentBean createFromParcel(Parcel source) {
                return new AttachmentBean(source);
            }

            @Override
            public AttachmentBean[] newArray(int size) {
                return new AttachmentBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (branchInfoId, branchId, branchName, ...) differs from the field
        // declaration order. The Parcel constructor mirrors this order, so any change must be made
        // in both places.
        dest.writeString(this.branchInfoId);
        dest.writeString(this.branchId);
        dest.writeString(this.branchName);
        dest.writeString(this.branchIntroduce);
        dest.writeString(this.updateBy);
        dest.writeInt(this.version);
        // Personnel first, then attachments, matching the read order in the constructor.
        dest.writeList(this.branchPersonnels);
        dest.writeList(this.attachments);
    }

    public BranchInfoReply() {
    }

    protected BranchInfoReply(Parcel in) {
        this.branchInfoId = in.readString();
        this.branchId = in.readString();
        this.branchName = in.readString();
        this.branchIntroduce = in.readString();
        this.updateBy = in.readString();
        this.version = in.readInt();
        // Both lists are created empty before readList so they are non-null after unparceling. The
        // class loaders let readList resolve the element types.
        this.branchPersonnels = new ArrayList<BranchPersonnelsBean>();
        in.readList(this.branchPersonnels, BranchPersonnelsBean.class.getClassLoader());
        this.attachments = new ArrayList<AttachmentBean>();
        in.readList(this.attachments, AttachmentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BranchInfoReply> CREATOR = new Parcelable.Creator<BranchInfoReply>() {
        @Override
        public BranchInfoReply createFromParcel(Parcel source) {
            return new BranchInfoReply(source);
        }

        @Override
        public BranchInfoReply[] newArray(int size) {
            return new BranchInfoReply[size];
        }
    };
}
