/*
 * Holds one news item's fields, from which putNewsBeanValue fills a NewsBean; the ZReply methods
 * return fixed values, so the reply reads as successful, with code 0 and no error message,
 * whatever it holds.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.frame.http.ZReply;
import com.pelvolin.lighthouse.master.entity.NewsBean;

public class NewsDetailReply implements ZReply {
    public boolean isChecked;

    public String id;
    public String img_url;
    public String media_type;
    public String title;
    public String link_url;
    public String share_url;
    public String date_time;
    public String label;
    public String channel;
    public String channel_id;
    public String appPlay;
    public String appPict;
    public String appPict1;

    /**
     * Overwrites all fourteen matching bean fields, isChecked included; strings are shared by
     * reference, a null bean throws NullPointerException, and any new field needs its own line
     * here.
     */
    public void putNewsBeanValue(NewsBean newsBean) {
        newsBean.id = id;
        newsBean.img_url = img_url;
        newsBean.media_type = media_type;
        newsBean.title = title;
        newsBean.link_url = link_url;
        newsBean.share_url = share_url;
        newsBean.date_time = date_time;
        newsBean.label = label;
        newsBean.channel = channel;
        newsBean.channel_id = channel_id;
        newsBean.appPlay = appPlay;
        newsBean.appPict = appPict;
        newsBean.appPict1 = appPict1;
        newsBean.isChecked = isChecked;
    }

    @Override
    public int getReplyCode() {
        return 0;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
