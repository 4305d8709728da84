/*
 * Paged honor list that can be parcelled as a whole, three levels deep. The reply writes three
 * counters and then its DataBean list, each DataBean writes its fields and then its attachment
 * list, and each AttemptItemDtosBean writes four strings. Every level pairs writeToParcel with a
 * Parcel constructor that reads in the same order. The two lists are carried differently, one
 * typed and one generic, which changes how nulls come back.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class HonorListReply extends BaseReplyBean85 implements Parcelable {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<DataBean> data;


    public HonorListReply() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is pageSize, pageNo, count, then data; count is written as given, independent of
        // the list's real size.
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.count);
        // writeTypedList stores no class name per element and relies on DataBean.CREATOR when
        // reading. A null list is written as a marker and read back as null.
        dest.writeTypedList(this.data);
    }

    protected HonorListReply(Parcel in) {
        this.pageSize = in.readInt();
        this.pageNo = in.readInt();
        this.count = in.readInt();
        // Must use the creator of the exact element type written, since the typed list carries no
        // class information.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Parcelable.Creator<HonorListReply> CREATOR = new Parcelable.Creator<HonorListReply>() {
        @Override
        public HonorListReply createFromParcel(Parcel source) {
            return new HonorListReply(source);
        }

        @Override
        public HonorListReply[] newArray(int size) {
            return new HonorListReply[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String honorrollContent;
        public String honorrollId;
        public String honorrollTitle;
        public int version;
        public int sort;
        public long createTime;
        public List<AttemptItemDtosBean> attemptItemDtos;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.honorrollContent);
            dest.writeString(this.honorrollId);
            dest.writeString(this.honorrollTitle);
            dest.writeInt(this.version);
            dest.writeInt(this.sort);
            dest.writeLong(this.createTime);
            // writeList stores each element with its class name, so AttemptItemDtosBean must stay
            // Parcelable. A null list is written as a negative count.
            dest.writeList(this.attemptItemDtos);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.honorrollContent = in.readString();
            this.honorrollId = in.readString();
            this.honorrollTitle = in.readString();
            this.version = in.readInt();
            this.sort = in.readInt();
            this.createTime = in.readLong();
            // readList appends into the list it is given, so an empty list must exist first. A
            // list written as null therefore comes back empty, not null.
            this.attemptItemDtos = new ArrayList<AttemptItemDtosBean>();
            // The class loader lets the parcel resolve AttemptItemDtosBean from the class name
            // stored with each element.
            in.readList(this.attemptItemDtos, AttemptItemDtosBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Attachment record of four strings, parcelled in the order attachmentId, belongTypeId,
         * attachmentAddr, attachmentType.
         */
        public static class AttemptItemDtosBean implements Parcelable {

            public String attachmentId;
            public String belongTypeId;
            public String attachmentAddr;
            public String attachmentType;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.attachmentId);
                dest.writeString(this.belongTypeId);
                dest.writeString(this.attachmentAddr);
                dest.writeString(this.attachmentType);
            }

            public AttemptItemDtosBean() {
            }

            protected AttemptItemDtosBean(Parcel in) {
                this.attachmentId = in.readString();
                this.belongTypeId = in.readString();
                this.attachmentAddr = in.readString();
                this.attachmentType = in.readString();
            }

            public static final Parcelable.Creator<AttemptItemDtosBean> CREATOR = new Parcelable
                    .Creator<AttemptItemDtosBean>() {
                @Override
                public AttemptItemDtosBean createFromParcel(Parcel source) {
                    return new AttemptItemDtosBean(source);
                }

                @Override
                public AttemptItemDtosBean[] newArray(int size) {
                    return new AttemptItemDtosBean[size];
                }
            };
        }
    }
}
