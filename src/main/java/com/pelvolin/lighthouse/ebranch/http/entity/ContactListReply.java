/*
 * Contact list reply whose own data is a list of users. Each user is a flat record of String
 * fields, and both levels are Parcelable so the list can be parceled. The outer writeToParcel
 * writes only the users list with writeList, which parcels each UsersBean through its own
 * writeToParcel. The Parcel constructor allocates a new list and refills it with readList, using
 * UsersBean's class loader.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:通讯录列表历史数据
 */
public class ContactListReply extends BaseReplyBean85 implements Parcelable {


    public List<UsersBean> users;

    public static class UsersBean implements Parcelable {
        /**
         * id : 用户id
         * sex : 性别
         * idCard : 身份证号
         * userName : 用户名
         * joinPartyDate : 入党时间
         * nation : 民族
         * domainType : 域呈类型
         * telephone : 联系电话
         * birthday : 生日
         * status : 状态
         * political : 政治面貌
         * hash : 哈希值
         * orgId : 支部id
         * isFlow : 是否为流动党员
         * logo : 头像
         */

        public String orgId;
        public String orgCode;
        public String orgName;
        public String userId;

        public String sex;
        public String telephone;
        public String idCard;
        public String userName;
        public String joinPartyDate;
        public String interName;
        public String nation;
        public String domainType;
        public String birthday;
        public String status;
        public String political;
        public String hash;
        public String id;
        /**
         * Both userName and username exist and travel through the parcel as separate values.
         */
        public String username;
        public String logo;
        public String brPersonnelTitle;
        public String isFlow;
        public String isRegister;
        public String isUncontact;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All 23 fields are written as strings in declaration order. The constructor below
            // reads them back in the same order, so a new field must be added to both at the same
            // position.
            dest.writeString(this.orgId);
            dest.writeString(this.orgCode);
            dest.writeString(this.orgName);
            dest.writeString(this.userId);
            dest.writeString(this.sex);
            dest.writeString(this.telephone);
            dest.writeString(this.idCard);
            dest.writeString(this.userName);
            dest.writeString(this.joinPartyDate);
            dest.writeString(this.interName);
            dest.writeString(this.nation);
            dest.writeString(this.domainType);
            dest.writeString(this.birthday);
            dest.writeString(this.status);
            dest.writeString(this.political);
            dest.writeString(this.hash);
            dest.writeString(this.id);
            dest.writeString(this.username);
            dest.writeString(this.logo);
            dest.writeString(this.brPersonnelTitle);
            dest.writeString(this.isFlow);
            dest.writeString(this.isRegister);
            dest.writeString(this.isUncontact);
        }

        public UsersBean() {
        }

        /**
         * Reads the strings back in write order. A mismatch would not throw; it would shift values
         * into the wrong fields.
         */
        protected UsersBean(Parcel in) {
            this.orgId = in.readString();
            this.orgCode = in.readString();
            this.orgName = in.readString();
            this.userId = in.readString();
            this.sex = in.readString();
            this.telephone = in.readString();
            this.idCard = in.readString();
            this.userName = in.readString();
            this.joinPartyDate = in.readString();
            this.interName = in.readString();
            this.nation = in.readString();
            this.domainType = in.readString();
            this.birthday = in.readString();
            this.status = in.readString();
            this.political = in.readString();
            this.hash = in.readString();
            this.id = in.readString();
            this.username = in.readString();
            this.logo = in.readString();
            this.brPersonnelTitle = in.readString();
            this.isFlow = in.readString();
            this.isRegister = in.readString();
            this.isUncontact = in.readString();
        }

        /**
         * Rebuilds a user by delegating to the Parcel constructor.
         */
        public static final Parcelable.Creator<UsersBean> CREATOR = new Parcelable.Creator<UsersBean>() {
            @Override
            public UsersBean createFromParcel(Parcel source) {
                return new UsersBean(source);
            }

            @Override
            public UsersBean[] newArray(int size) {
                return new UsersBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the users list is parceled.
        dest.writeList(this.users);
    }

    public ContactListReply() {
    }

    protected ContactListReply(Parcel in) {
        // Allocated before readList, so users is non-null after unparceling.
        this.users = new ArrayList<UsersBean>();
        in.readList(this.users, UsersBean.class.getClassLoader());
    }

    /**
     * Rebuilds the reply by delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<ContactListReply> CREATOR = new Parcelable.Creator<ContactListReply>() {
        @Override
        public ContactListReply createFromParcel(Parcel source) {
            return new ContactListReply(source);
        }

        @Override
        public ContactListReply[] newArray(int size) {
            return new ContactListReply[size];
        }
    };
}
