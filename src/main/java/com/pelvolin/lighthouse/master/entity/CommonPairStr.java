/*
 * Holds two strings as one Parcelable value, so the pair can travel inside an Intent or Bundle.
 * Fields are written and read by position, str1 first.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用的字符串对
 *
 */

public class CommonPairStr implements Parcelable {
    public String str1;
    public String str2;

    public CommonPairStr(String str1, String str2) {
        this.str1 = str1;
        this.str2 = str2;
    }

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(str1);
        dest.writeString(str2);
    }
    /**
     * Reads str1 and then str2, the same order writeToParcel writes them; swapping the reads would
     * swap the pair.
     */
    protected CommonPairStr(Parcel in) {
        str1 = in.readString();
        str2 = in.readString();
    }
    /**
     * Android finds this static field by name to rebuild the pair from a Parcel. newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<CommonPairStr> CREATOR = new Creator<CommonPairStr>() {
        @Override
        public CommonPairStr createFromParcel(Parcel in) {return new CommonPairStr(in);}
        @Override
        public CommonPairStr[] newArray(int size) {return new CommonPairStr[size];}
    };
}  // end: CommonPairStr
