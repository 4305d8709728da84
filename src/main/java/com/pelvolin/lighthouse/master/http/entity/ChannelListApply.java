/*
 * Request carrying only a site id, kept as a string.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class ChannelListApply {
    public String siteId;
}
