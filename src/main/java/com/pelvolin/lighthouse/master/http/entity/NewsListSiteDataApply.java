/*
 * Site news page request; the site id and the page are both sent as strings.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class NewsListSiteDataApply {
    public String siteId;
    public String page;
}
