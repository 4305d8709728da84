/*
 * Carries a list tag, a share logo and four dubbing_ strings, and passes them between Android
 * components through Parcel, using a matching write method and read constructor.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配音频道的一些配置信息
 */

public class CustomColumns implements Parcelable {
    public String getDubbing_beijingtu() {
        return dubbing_beijingtu;
    }
    public void setDubbing_beijingtu(String dubbing_beijingtu) {
        this.dubbing_beijingtu = dubbing_beijingtu;
    }
    public String getDubbing_beijingse() {
        return dubbing_beijingse;
    }
    public void setDubbing_beijingse(String dubbing_beijingse) {
        this.dubbing_beijingse = dubbing_beijingse;
    }
    public String getDubbing_dankuangtu() {
        return dubbing_dankuangtu;
    }
    public void setDubbing_dankuangtu(String dubbing_dankuangtu) {
        this.dubbing_dankuangtu = dubbing_dankuangtu;
    }
    public String getDubbing_dankuangtubili() {
        return dubbing_dankuangtubili;
    }
    public void setDubbing_dankuangtubili(String dubbing_dankuangtubili) {
        this.dubbing_dankuangtubili = dubbing_dankuangtubili;
    }
    public String getShare_logo() {
        return share_logo;
    }
    public void setShare_logo(String share_logo) {
        this.share_logo = share_logo;
    }
    private String share_logo;
    private String dubbing_dankuangtubili;
    private String dubbing_dankuangtu;
    private String dubbing_beijingse;
    private String dubbing_beijingtu;

    /**
     * All six strings start null; callers set them through the setters.
     */
    public CustomColumns(){

    }

    private String listTag;
    public String getListTag() {
        return listTag;
    }

    public void setListTag(String listTag) {
        this.listTag = listTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.listTag);
        dest.writeString(this.share_logo);
        dest.writeString(this.dubbing_beijingse);
        dest.writeString(this.dubbing_beijingtu);
        dest.writeString(this.dubbing_dankuangtu);
        dest.writeString(this.dubbing_dankuangtubili);
    }

    /**
     * Reads the six strings back in writeToParcel's order; a null written there comes back as
     * null.
     */
    protected CustomColumns(Parcel in) {
        this.listTag = in.readString();
        this.share_logo = in.readString();
        this.dubbing_beijingse = in.readString();
        this.dubbing_beijingtu = in.readString();
        this.dubbing_dankuangtu = in.readString();
        this.dubbing_dankuangtubili = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; it simply calls the
     * Parcel constructor.
     */
    public static final Creator<CustomColumns> CREATOR = new Creator<CustomColumns>() {
        @Override
        public CustomColumns createFromParcel(Parcel source) {
            return new CustomColumns(source);
        }

        @Override
        public CustomColumns[] newArray(int size) {
            return new CustomColumns[size];
        }
    };
}
