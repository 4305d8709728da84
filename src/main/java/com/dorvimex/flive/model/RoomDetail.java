package com.dorvimex.flive.model;

import java.util.List;

/**
 * A live room's detail: the room, its channels and the addresses its stream is watched at.
 */
public class RoomDetail {
    private RoomInfo room_info;
    private List<ChannelInfo> channel_info;
    private StreamUrl stream_url;

    public RoomInfo getRoom_info() {
        return room_info;
    }

    public List<ChannelInfo> getChannel_info() {
        return channel_info;
    }

    public StreamUrl getStream_url() {
        return stream_url;
    }

    public static class RoomInfo {
        private String room_name;
        private String user_name;
        private String create_time;
        private String room_pic;

        public String getRoom_name() {
            return room_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRoom_pic() {
            return room_pic;
        }
    }

    public static class StreamUrl {
        private Output output;

        public Output getOutput() {
            return output;
        }
    }

    public static class Output {
        private String flv;
        private String m3u8;
        private String rtmp;

        public String getFlv() {
            return flv;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getRtmp() {
            return rtmp;
        }
    }
}
