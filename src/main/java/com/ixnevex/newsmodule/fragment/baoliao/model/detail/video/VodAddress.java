package com.ixnevex.newsmodule.fragment.baoliao.model.detail.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频的一个点播地址：url 与清晰度名称 title。
 */
public class VodAddress implements Parcelable {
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

    public VodAddress() {
    }

    protected VodAddress(Parcel in) {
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

    public static final Creator<VodAddress> CREATOR = new Creator<VodAddress>() {
        @Override
        public VodAddress createFromParcel(Parcel in) {
            return new VodAddress(in);
        }

        @Override
        public VodAddress[] newArray(int size) {
            return new VodAddress[size];
        }
    };
}
