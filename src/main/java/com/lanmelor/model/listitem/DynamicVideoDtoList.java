/*
 * Holds one video's URL and poster string and copies them into and out of an Android Parcel, which
 * is how DynamicContentDto carries its list of videos. Both sides use the same order, videoUrl
 * then poster. Swapping the order on only one side would swap the two values after a round trip.
 */
package com.lanmelor.model.listitem;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicVideoDtoList implements Parcelable {

    private String videoUrl;
    private String poster;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getPoster() {
        return poster;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
        dest.writeString(this.poster);
    }

    public DynamicVideoDtoList() {
    }

    protected DynamicVideoDtoList(Parcel in) {
        this.videoUrl = in.readString();
        this.poster = in.readString();
    }

    /**
     * Parcel looks up this CREATOR field to rebuild instances, including those read through
     * DynamicContentDto's readList.
     */
    public static final Parcelable.Creator<DynamicVideoDtoList> CREATOR = new Parcelable.Creator<DynamicVideoDtoList>() {
        @Override
        public DynamicVideoDtoList createFromParcel(Parcel source) {
            return new DynamicVideoDtoList(source);
        }

        @Override
        public DynamicVideoDtoList[] newArray(int size) {
            return new DynamicVideoDtoList[size];
        }
    };
}
