package com.dorvimex.flive.model;

/**
 * One channel of a live room and the device that pushes to it.
 */
public class ChannelInfo {
    private String channel_id;
    private String channel_no;
    private int device_type;
    private String device_detail;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public int getDevice_type() {
        return device_type;
    }

    public String getDevice_detail() {
        return device_detail;
    }
}
