package com.evmetro.znj.news.model;

/** A comment on a news item or a live room. */
public class NewsCommentItem {
    private String commentId;
    private String content;
    private String userName;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }
}
