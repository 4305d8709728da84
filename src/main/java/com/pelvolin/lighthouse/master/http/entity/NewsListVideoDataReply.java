/*
 * Video news page reply shaped like the site reply, but with a third NewsBean list, channel_list,
 * so channels also arrive as NewsBean entries.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.List;

public class NewsListVideoDataReply extends BaseReplyBeanMaster {
    public List<NewsBean> header_img;
    public List<NewsBean> list_data;
    public String next_page;
    public List<NewsBean> channel_list;
}
