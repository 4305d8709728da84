/*
 * Request for one page of a topic's news within a channel, with every value a string.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class SpecialSubjectNewsListApply {
    public String channelId; //频道id
    public String page;
    public String topicId;//专题id
}
