package com.dorvimex.flive.model;

/**
 * One channel with its name.
 */
public class ChannelDetail {
    private String channel_id;
    private String channel_name;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }
}
