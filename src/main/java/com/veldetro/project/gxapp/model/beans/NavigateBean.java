package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** The navigation entry that opens one of the module's lists: its catalog id and its kind (category). */
public class NavigateBean implements Parcelable {
    private int id;
    private int category;

    public NavigateBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    protected NavigateBean(Parcel in) {
        id = in.readInt();
        category = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NavigateBean> CREATOR = new Creator<NavigateBean>() {
        @Override
        public NavigateBean createFromParcel(Parcel in) {
            return new NavigateBean(in);
        }

        @Override
        public NavigateBean[] newArray(int size) {
            return new NavigateBean[size];
        }
    };
}
