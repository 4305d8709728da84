package com.dorvimex.flive.model;

/**
 * The id of a created or deleted live room.
 */
public class RoomId {
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }
}
