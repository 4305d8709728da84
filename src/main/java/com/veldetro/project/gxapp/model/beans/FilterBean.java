package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One camera filter: its icon and whether it is the chosen one.
 */
public class FilterBean implements Parcelable {
    private int icon;
    private boolean check;

    public FilterBean(int icon, boolean check) {
        this.icon = icon;
        this.check = check;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    protected FilterBean(Parcel in) {
        icon = in.readInt();
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel in) {
            return new FilterBean(in);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };
}
