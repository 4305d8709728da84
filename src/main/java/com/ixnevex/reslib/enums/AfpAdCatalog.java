/*
 * Holds one ad position id that can travel in a Parcel or through Java serialization; its parcel
 * form is that single int.
 */
package com.ixnevex.reslib.enums;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AfpAdCatalog implements Parcelable, Serializable {

    public int position_id;

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must change together, since a value written
        // here is read back by position, not by name.
        dest.writeInt(this.position_id);
    }

    public AfpAdCatalog() {
    }

    protected AfpAdCatalog(Parcel in) {
        this.position_id = in.readInt();
    }

    public static final Parcelable.Creator<AfpAdCatalog> CREATOR = new Parcelable.Creator<AfpAdCatalog>() {
        @Override
        public AfpAdCatalog createFromParcel(Parcel source) {
            return new AfpAdCatalog(source);
        }

        @Override
        public AfpAdCatalog[] newArray(int size) {
            return new AfpAdCatalog[size];
        }
    };
}
