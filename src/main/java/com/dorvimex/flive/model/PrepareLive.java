package com.dorvimex.flive.model;

/**
 * A channel made ready to push: its room and channel.
 */
public class PrepareLive {
    private String room_id;
    private String channel_id;

    public String getRoom_id() {
        return room_id;
    }

    public String getChannel_id() {
        return channel_id;
    }
}
