/*
 * Describes one journal or book resource for list display, including title rows and edit-mode
 * selection, and passes it between components as a Parcelable. The parcel holds one long, then
 * resourceType, resourceId, resourceName, issueId, count and start, then five strings. This order
 * differs from the declaration order, and both writeToParcel and the Parcel constructor must keep
 * it.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 期刊资源 Entity
 *
 */
public class ReaderResourceInfo implements Parcelable {

    public long id;

    public int resourceType;            // 资源类型

    public String resourceId;           // 资源Id

    public String resourceName;         // 资源名称

    public int issueId;                 // 期刊标识

    public String issueName;            // 期刊名称

    public String originalCover;        // 封面图

    public String linkUrl;

    public String viewCount;

    public String bookTypeName;         // 图书分类名称

    public int count;                   // 数量

    public int start;                   // 当前第几个书刊资源

    /**
     * Not written to the parcel, so a restored copy always has isTitle false.
     */
    public boolean isTitle;             // 是否是Title

    /**
     * Also not parcelled, so a restored copy starts unchecked whatever the sender held.
     */
    public boolean isChecked;           // 是否被选中（编辑状态下用）

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.resourceType);
        dest.writeString(this.resourceId);
        dest.writeString(this.resourceName);
        dest.writeInt(this.issueId);
        // count and start are written before issueName, ahead of their declaration order, and the
        // reader matches this.
        dest.writeInt(this.count);
        dest.writeInt(this.start);
        dest.writeString(this.issueName);
        dest.writeString(this.originalCover);
        dest.writeString(this.linkUrl);
        dest.writeString(this.viewCount);
        dest.writeString(this.bookTypeName);
    }

    /**
     * Empty constructor, so lists can build items field by field.
     */
    public ReaderResourceInfo() {}

    protected ReaderResourceInfo(Parcel in) {
        this.id = in.readLong();
        this.resourceType = in.readInt();
        this.resourceId = in.readString();
        this.resourceName = in.readString();
        this.issueId = in.readInt();
        // Reads count and start at the point they were written, between issueId and issueName;
        // moving either side alone would misread every later value.
        this.count = in.readInt();
        this.start = in.readInt();
        this.issueName = in.readString();
        this.originalCover = in.readString();
        this.linkUrl = in.readString();
        this.viewCount = in.readString();
        this.bookTypeName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the resource from a Parcel.
     */
    public static final Creator<ReaderResourceInfo> CREATOR = new Creator<ReaderResourceInfo>() {
        @Override
        public ReaderResourceInfo createFromParcel(Parcel source) {return new ReaderResourceInfo(source);}

        @Override
        public ReaderResourceInfo[] newArray(int size) {return new ReaderResourceInfo[size];}
    };
}
