package com.ixnevex.appfactory.model;

import java.io.Serializable;

/** A message of the message centre: its title, when it came and its text. */
public class UserMessageItem implements Serializable {

    private String title;
    private String timestamp;
    private String content;

    public UserMessageItem(String title, String timestamp, String content) {
        this.title = title;
        this.timestamp = timestamp;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }
}
