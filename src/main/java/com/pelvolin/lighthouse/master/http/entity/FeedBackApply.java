/*
 * Feedback request fields: title, body, user name and contact, all strings.
 */
package com.pelvolin.lighthouse.master.http.entity;

/**
 * 功能：app意见反馈请求参数
 */
public class FeedBackApply {
    public String title;
    public String content;
    public String username;
    public String contact;
}
