package com.ixnevex.newsmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一次可用的新版本：下载地址、更新说明、版本号与版本名，随 Intent 在更新检查、下载服务与更新对话框之间传递。
 */
public class PgyerUpdateBean implements Parcelable {
    private String downloadURL;
    private String releaseNote;
    private String versionCode;
    private String versionName;

    public PgyerUpdateBean() {
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    protected PgyerUpdateBean(Parcel in) {
        downloadURL = in.readString();
        releaseNote = in.readString();
        versionCode = in.readString();
        versionName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadURL);
        dest.writeString(releaseNote);
        dest.writeString(versionCode);
        dest.writeString(versionName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PgyerUpdateBean> CREATOR = new Creator<PgyerUpdateBean>() {
        @Override
        public PgyerUpdateBean createFromParcel(Parcel in) {
            return new PgyerUpdateBean(in);
        }

        @Override
        public PgyerUpdateBean[] newArray(int size) {
            return new PgyerUpdateBean[size];
        }
    };
}
