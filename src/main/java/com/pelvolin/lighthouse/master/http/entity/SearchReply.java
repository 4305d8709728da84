/*
 * Same shape as SearchNewsReply: a NewsBean list and next_page on top of the base reply.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

public class SearchReply extends BaseReplyBeanMaster {
    public ArrayList<NewsBean> list_data;
    public String next_page;
}
