/*
 * Holds a video's poster image, an encrypted CDN setting and three lists of playback addresses,
 * and lets them travel between Android components as a Parcelable. writeToParcel writes the five
 * fields in a fixed order, and the Parcel constructor reads them back in that same order, so any
 * field added or moved must change in both places. Android rebuilds instances through the static
 * CREATOR.
 */
package com.ixnevex.newsmodule.fragment.baoliao.model.detail.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Video implements Parcelable {
    private String poster;//视频第一帧图片，用于视频没有播放时的填充图
    private String cdnConfigEncrypt;
private List<VodAddress> vodAddress;
private List<TsAddress> tsAddress;
private List<Mp4Address> mp4Address;// 视频文件

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getCdnConfigEncrypt() {
        return cdnConfigEncrypt;
    }

    public void setCdnConfigEncrypt(String cdnConfigEncrypt) {
        this.cdnConfigEncrypt = cdnConfigEncrypt;
    }

    public List<VodAddress> getVodAddress() {
        return vodAddress;
    }

    public void setVodAddress(List<VodAddress> vodAddress) {
        this.vodAddress = vodAddress;
    }

    public List<TsAddress> getTsAddress() {
        return tsAddress;
    }

    public void setTsAddress(List<TsAddress> tsAddress) {
        this.tsAddress = tsAddress;
    }

    public List<Mp4Address> getMp4Address() {
        return mp4Address;
    }

    public void setMp4Address(List<Mp4Address> mp4Address) {
        this.mp4Address = mp4Address;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poster);
        dest.writeString(cdnConfigEncrypt);
        // A null list is written as a marker, and createTypedArrayList reads that marker back as
        // null, so null lists survive the round trip as null.
        dest.writeTypedList(vodAddress);
        dest.writeTypedList(tsAddress);
        dest.writeTypedList(mp4Address);
    }

    public Video() {
    }

    protected Video(Parcel in) {
        poster = in.readString();
        cdnConfigEncrypt = in.readString();
        // Each list is rebuilt through its element type's CREATOR, so VodAddress, TsAddress and
        // Mp4Address must each be Parcelable and expose one.
        vodAddress = in.createTypedArrayList(VodAddress.CREATOR);
        tsAddress = in.createTypedArrayList(TsAddress.CREATOR);
        mp4Address = in.createTypedArrayList(Mp4Address.CREATOR);
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
