package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The spider service's author of a content: avatar and nickname.
 */
public class SpiderUser implements Parcelable {
    private String userImage;
    private String userNickName;

    public SpiderUser() {
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    protected SpiderUser(Parcel in) {
        userImage = in.readString();
        userNickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userImage);
        dest.writeString(userNickName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpiderUser> CREATOR = new Creator<SpiderUser>() {
        @Override
        public SpiderUser createFromParcel(Parcel in) {
            return new SpiderUser(in);
        }

        @Override
        public SpiderUser[] newArray(int size) {
            return new SpiderUser[size];
        }
    };
}
