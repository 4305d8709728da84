package com.lanmelor.details.been.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of an author's menu. type 1 lists content (LanmeLorMenuItemFragment), 2 is a function,
 * 3 opens link; an entry with children opens them as a pop-up menu.
 */
public class AuthorMenuItem implements Parcelable {
    private String id;
    private String name;
    private int type;
    private String link;
    private List<AuthorMenuItem> children = new ArrayList<>();

    public AuthorMenuItem() {
    }

    protected AuthorMenuItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
        link = in.readString();
        children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(link);
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorMenuItem> CREATOR = new Creator<AuthorMenuItem>() {
        @Override
        public AuthorMenuItem createFromParcel(Parcel in) {
            return new AuthorMenuItem(in);
        }

        @Override
        public AuthorMenuItem[] newArray(int size) {
            return new AuthorMenuItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<AuthorMenuItem> getChildren() {
        return children;
    }

    public void setChildren(List<AuthorMenuItem> children) {
        this.children = children;
    }
}
