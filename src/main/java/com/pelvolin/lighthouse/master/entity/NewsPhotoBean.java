/*
 * Bundles a list of image strings with an index into that list, as a Parcelable so the pair can
 * pass through an Intent. The list is written before the index and read back in the same order.
 * The index is carried as given, with no bound check against the list.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsPhotoBean implements Parcelable {
    public List<String> imgarray;
    public int index;

    public NewsPhotoBean() {
    }

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.imgarray);
        dest.writeInt(this.index);
    }

    protected NewsPhotoBean(Parcel in) {
        // Reads the list that writeStringList wrote, then the int, matching the write order.
        this.imgarray = in.createStringArrayList();
        this.index = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild the bean; newArray gives an array of
     * nulls.
     */
    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<NewsPhotoBean> CREATOR = new Parcelable.Creator<NewsPhotoBean>() {
        @Override
        public NewsPhotoBean createFromParcel(Parcel source) {return new NewsPhotoBean(source);}

        @Override
        public NewsPhotoBean[] newArray(int size) {return new NewsPhotoBean[size];}
    };
}
