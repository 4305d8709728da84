package com.pelvolin.lighthouse.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

import java.util.ArrayList;

/**
 * Channel groups (or sites), each with its child channels.
 */
public class ChannelListReply extends BaseReplyBeanMaster {
    public ArrayList<ChannleList> list_data;

    public static class Channel implements Parcelable {
        public String channel_id;
        public String channel;

        public Channel() {
        }

        protected Channel(Parcel in) {
            channel_id = in.readString();
            channel = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(channel_id);
            dest.writeString(channel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel in) {
                return new Channel(in);
            }

            @Override
            public Channel[] newArray(int size) {
                return new Channel[size];
            }
        };
    }

    /** A group channel or a site, with its children. */
    public static class ChannleList extends Channel {
        public String             site_id;
        public String             site_name;
        public ArrayList<Channel> channel_list;

        public ChannleList() {
        }

        protected ChannleList(Parcel in) {
            super(in);
            site_id = in.readString();
            site_name = in.readString();
            channel_list = in.createTypedArrayList(Channel.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(site_id);
            dest.writeString(site_name);
            dest.writeTypedList(channel_list);
        }

        public static final Creator<ChannleList> CREATOR = new Creator<ChannleList>() {
            @Override
            public ChannleList createFromParcel(Parcel in) {
                return new ChannleList(in);
            }

            @Override
            public ChannleList[] newArray(int size) {
                return new ChannleList[size];
            }
        };
    }
}
