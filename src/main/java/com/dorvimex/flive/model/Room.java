package com.dorvimex.flive.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live room as lists show it; screens hand it on to each other.
 */
public class Room implements Parcelable {
    private String room_id;
    private String room_name;
    private String user_name;
    private String plan_start_time;
    private String room_pic;

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPlan_start_time() {
        return plan_start_time;
    }

    public String getRoom_pic() {
        return room_pic;
    }

    protected Room(Parcel in) {
        room_id = in.readString();
        room_name = in.readString();
        user_name = in.readString();
        plan_start_time = in.readString();
        room_pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(room_id);
        dest.writeString(room_name);
        dest.writeString(user_name);
        dest.writeString(plan_start_time);
        dest.writeString(room_pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
}
