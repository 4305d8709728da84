/*
 * Registration request that can also pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the seven strings in one fixed order, and CREATOR
 * rebuilds an instance from that stream.
 */
package com.pelvolin.lighthouse.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：注册请求参数
 */
public class RegisterApply implements Parcelable {
    public String terminal_type = "android";
    public String username;
    public String password;
    public String idCard;
    public String name;
    public String vericode;
    public String device_id;

    public RegisterApply() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; terminal_type comes last, so the "android"
     * default is replaced by whatever value was written.
     */
    protected RegisterApply(Parcel in) {
        username = in.readString();
        password = in.readString();
        idCard = in.readString();
        name = in.readString();
        vericode = in.readString();
        device_id = in.readString();
        terminal_type = in.readString();
    }

    public static final Creator<RegisterApply> CREATOR = new Creator<RegisterApply>() {
        @Override
        public RegisterApply createFromParcel(Parcel in) {
            return new RegisterApply(in);
        }

        @Override
        public RegisterApply[] newArray(int size) {
            return new RegisterApply[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing this order or adding a field needs the same change in the Parcel constructor, or
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(idCard);
        dest.writeString(name);
        dest.writeString(vericode);
        dest.writeString(device_id);
        dest.writeString(terminal_type);
    }
}
