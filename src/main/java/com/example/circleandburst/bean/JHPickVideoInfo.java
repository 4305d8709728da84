package com.example.circleandburst.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video on the device: its name and file path.
 */
public class JHPickVideoInfo implements Parcelable {
    private String name;
    private String path;

    public JHPickVideoInfo() {
    }

    protected JHPickVideoInfo(Parcel in) {
        name = in.readString();
        path = in.readString();
    }

    public static final Creator<JHPickVideoInfo> CREATOR = new Creator<JHPickVideoInfo>() {
        @Override
        public JHPickVideoInfo createFromParcel(Parcel in) {
            return new JHPickVideoInfo(in);
        }

        @Override
        public JHPickVideoInfo[] newArray(int size) {
            return new JHPickVideoInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }
}
