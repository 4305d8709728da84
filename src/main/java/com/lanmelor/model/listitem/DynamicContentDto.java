/*
 * Carries the body of one list entry (a text string, a list of image URLs and a list of video
 * entries) so that it can pass through an Android Parcel. writeToParcel and the Parcel constructor
 * handle the three fields in the same order, content, then images, then videos, so the two must
 * always change together.
 */
package com.lanmelor.model.listitem;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DynamicContentDto implements Parcelable {

    private String content;
    private List<String> imageUrlList;
    private List<DynamicVideoDtoList> dynamicVideoDtoList;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setDynamicVideoDtoList(List<DynamicVideoDtoList> dynamicVideoDtoList) {
        this.dynamicVideoDtoList = dynamicVideoDtoList;
    }

    public List<DynamicVideoDtoList> getDynamicVideoDtoList() {
        return dynamicVideoDtoList;
    }

    public DynamicContentDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeStringList(this.imageUrlList);
        // writeList stores each DynamicVideoDtoList through its own Parcelable support. The
        // constructor below reads them back with that class's loader.
        dest.writeList(this.dynamicVideoDtoList);
    }

    protected DynamicContentDto(Parcel in) {
        this.content = in.readString();
        this.imageUrlList = in.createStringArrayList();
        // The list is created before readList fills it, so after unparcelling this field is a list
        // even when a null list was written. imageUrlList, by contrast, can come back null.
        this.dynamicVideoDtoList = new ArrayList<DynamicVideoDtoList>();
        in.readList(this.dynamicVideoDtoList, DynamicVideoDtoList.class.getClassLoader());
    }

    public static final Parcelable.Creator<DynamicContentDto> CREATOR = new Parcelable.Creator<DynamicContentDto>() {
        @Override
        public DynamicContentDto createFromParcel(Parcel source) {
            return new DynamicContentDto(source);
        }

        @Override
        public DynamicContentDto[] newArray(int size) {
            return new DynamicContentDto[size];
        }
    };
}
