/*
 * Stand-in for the RongCloud IM SDK's text message (io.rong.message, not served).
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return content;
    }
}
