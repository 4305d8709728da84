/*
 * User detail reply that can also pass between Android components as a Parcelable; writeToParcel
 * and the Parcel constructor move its six strings in matching order, and CREATOR rebuilds it.
 */
package com.pelvolin.lighthouse.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

public class UserDetailReply extends BaseReplyBeanMaster implements Parcelable {

    public String user_id;
    public String name;
    public String branch;
    public String username;
    public String phone;
    public String user_img;

    public UserDetailReply() {
    }

    /**
     * The order here (user_id, then username, then name) differs from the order the fields are
     * declared in, but it must match writeToParcel.
     */
    protected UserDetailReply(Parcel in) {
        user_id = in.readString();
        username = in.readString();
        name = in.readString();
        branch = in.readString();
        phone = in.readString();
        user_img = in.readString();
    }

    public static final Creator<UserDetailReply> CREATOR = new Creator<UserDetailReply>() {
        @Override
        public UserDetailReply createFromParcel(Parcel in) {
            return new UserDetailReply(in);
        }

        @Override
        public UserDetailReply[] newArray(int size) {
            return new UserDetailReply[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these six fields are written, so anything held by the base reply is absent from an
     * instance rebuilt through CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(branch);
        dest.writeString(phone);
        dest.writeString(user_img);
    }
}
