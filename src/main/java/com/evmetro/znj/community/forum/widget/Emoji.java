package com.evmetro.znj.community.forum.widget;

/** An emoji, written as its code such as [微笑]. */
public class Emoji {
    private String content;

    public String getContent() {
        return content;
    }

    public Emoji(String content) {
        this.content = content;
    }
}
