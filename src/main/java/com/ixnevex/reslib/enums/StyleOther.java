/*
 * Parcelable holder of three int spacing values; Navigate and CategoryChildren each carry one, and
 * its parcel form is the three ints in a fixed order.
 */
package com.ixnevex.reslib.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * StyleOther代表各个瀑布流总间距
 */
public class StyleOther implements Parcelable{

    public static final int OtherStyle = 51;

    //瀑布流左右间距
    protected int spacing_width;
    //瀑布流上下间距
    protected int spacing_height;
    protected int distance;

    public int getSpacing_width() {
        return spacing_width;
    }

    public void setSpacing_width(int spacing_width) {
        this.spacing_width = spacing_width;
    }

    public int getSpacing_height() {
        return spacing_height;
    }

    public void setSpacing_height(int spacing_height) {
        this.spacing_height = spacing_height;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as width, height, distance; the Parcel constructor reads in that same order, and
        // a mismatch would swap values silently rather than throw.
        dest.writeInt(this.spacing_width);
        dest.writeInt(this.spacing_height);
        dest.writeInt(this.distance);
    }

    public StyleOther() {
    }

    /**
     * Rebuilds an instance for CREATOR from the three ints written by writeToParcel.
     */
    protected StyleOther(Parcel in) {
        this.spacing_width = in.readInt();
        this.spacing_height = in.readInt();
        this.distance = in.readInt();
    }

    /**
     * Navigate passes StyleOther's class loader to readParcelable, which finds this public static
     * CREATOR to build the object.
     */
    public static final Parcelable.Creator<StyleOther> CREATOR = new Parcelable.Creator<StyleOther>() {
        @Override
        public StyleOther createFromParcel(Parcel source) {
            return new StyleOther(source);
        }

        @Override
        public StyleOther[] newArray(int size) {
            return new StyleOther[size];
        }
    };
}
