/*
 * Channel news page request; both the channel id and the page travel as strings.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class NewsListChannelDataApply {
    public String channelId;
    public String page;
}
