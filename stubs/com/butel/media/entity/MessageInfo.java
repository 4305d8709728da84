/*
 * Stand-in for the Butel media SDK's chat message, which can't be had.
 */
package com.butel.media.entity;

public class MessageInfo {
    private final String content;

    public MessageInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
