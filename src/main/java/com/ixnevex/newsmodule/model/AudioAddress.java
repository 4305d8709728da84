package com.ixnevex.newsmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论的一段语音：url 与名称 title。
 */
public class AudioAddress implements Parcelable {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AudioAddress() {
    }

    protected AudioAddress(Parcel in) {
        url = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioAddress> CREATOR = new Creator<AudioAddress>() {
        @Override
        public AudioAddress createFromParcel(Parcel in) {
            return new AudioAddress(in);
        }

        @Override
        public AudioAddress[] newArray(int size) {
            return new AudioAddress[size];
        }
    };
}
