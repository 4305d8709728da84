/*
 * Stand-in for the RongCloud IM SDK's message (io.rong.imlib.model, not served): what was sent
 * to a chat room.
 */
package io.rong.imlib.model;

public class Message {
    private final MessageContent content;

    public Message(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }
}
