/*
 * Pairs an id with a type tag and carries them between screens as a Parcelable. The id is written
 * first and read first, then the type. Keeping the same order on both sides is what keeps the two
 * strings from swapping.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视图查看跳转通用的Info
 */

public class ViewIntentInfo implements Parcelable {

    public String id;
    public String type;  // 通用Type，可作为跳转标识类型，内部使用

    /**
     * Either value may be null; Parcel writeString accepts null and readString gives it back.
     */
    public ViewIntentInfo(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
    }

    /**
     * Reads id and then type, the order writeToParcel uses.
     */
    protected ViewIntentInfo(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
    }

    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<ViewIntentInfo> CREATOR = new Parcelable.Creator<ViewIntentInfo>() {
        @Override
        public ViewIntentInfo createFromParcel(Parcel source) {return new ViewIntentInfo(source);}

        @Override
        public ViewIntentInfo[] newArray(int size) {return new ViewIntentInfo[size];}
    };
}
