/*
 * Search request; the keyword, channel, page and modeId are all sent as strings.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class SearchNewsApply {
    public String search_text; //搜索关键字
    public String channelId; //频道id
    public String page;
    public String modeId;
}
