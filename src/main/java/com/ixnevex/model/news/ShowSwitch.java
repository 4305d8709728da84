/*
 * Five display flags that travel between Android components as a Parcelable, with each boolean
 * stored as one byte.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowSwitch implements Parcelable {


    /**
     * allowShowHitCount : true
     * allowShowInteractionCount : true
     * allowShowPublishDate : true
     * allowShowSource : true
     * allowShowComment : true
     */

    public boolean allowShowHitCount;//是否显示热度
    public boolean allowShowInteractionCount;//是否显示互动量
    public boolean allowShowPublishDate;//是否显示发布日期
    public boolean allowShowSource;//是否显示来源
    public boolean allowShowComment;//是否显示评论

    /**
     * Leaves all five flags false.
     */
    public ShowSwitch() {
    }

    /**
     * Must read in the same order writeToParcel writes; any nonzero byte reads as true, so
     * swapping two lines would swap those flags.
     */
    protected ShowSwitch(Parcel in) {
        this.allowShowHitCount = in.readByte() != 0;
        this.allowShowInteractionCount = in.readByte() != 0;
        this.allowShowPublishDate = in.readByte() != 0;
        this.allowShowSource = in.readByte() != 0;
        this.allowShowComment = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; adding a field means adding it here and in the Parcel
        // constructor at the same position.
        dest.writeByte((byte) (this.allowShowHitCount ? 1 : 0));
        dest.writeByte((byte) (this.allowShowInteractionCount ? 1 : 0));
        dest.writeByte((byte) (this.allowShowPublishDate ? 1 : 0));
        dest.writeByte((byte) (this.allowShowSource ? 1 : 0));
        dest.writeByte((byte) (this.allowShowComment ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<ShowSwitch> CREATOR = new Creator<ShowSwitch>() {
        @Override
        public ShowSwitch createFromParcel(Parcel in) {
            return new ShowSwitch(in);
        }

        @Override
        public ShowSwitch[] newArray(int size) {
            return new ShowSwitch[size];
        }
    };
}
