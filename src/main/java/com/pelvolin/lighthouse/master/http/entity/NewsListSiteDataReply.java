/*
 * Site news page reply holding two NewsBean lists, header_img and list_data, plus next_page.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.List;

public class NewsListSiteDataReply extends BaseReplyBeanMaster {
    public List<NewsBean> header_img;//滚动的图片
    public List<NewsBean> list_data;
    public String next_page;
}
