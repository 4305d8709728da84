/*
 * A minimal navigation entry holding an index and a name. It is Parcelable so it can travel in
 * Bundles or Intents, and it implements IAdapterTitle so an adapter can show the name as its
 * title.
 */
package com.ixnevex.newsmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevex.assembly.adapter.IAdapterTitle;

public class SimpleNavigateItem implements Parcelable,IAdapterTitle{

    public int index = 0 ;
    public String name ;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // index goes first, then name; createFromParcel reads them in the same order.
        dest.writeInt(index);
        dest.writeString(name);
    }

    public static Creator<SimpleNavigateItem> CREATOR = new Creator<SimpleNavigateItem>() {
        @Override
        public SimpleNavigateItem[] newArray(int size) {
            return new SimpleNavigateItem[size];
        }

        @Override
        public SimpleNavigateItem createFromParcel(Parcel in) {
            SimpleNavigateItem item = new SimpleNavigateItem();
            item.index = in.readInt();
            item.name = in.readString();

            return item;
        }
    };

    @Override
    public CharSequence getTitle() {
        // Returns name as it is, so the title is null when name was never set.
        return name;
    }
}
