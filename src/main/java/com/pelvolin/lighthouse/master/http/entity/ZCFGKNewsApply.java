/*
 * Search request with the keyword, channel_id and page, all strings.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class ZCFGKNewsApply {
    public String search_text; //搜索关键字
    public String channel_id;
    public String page;
}
