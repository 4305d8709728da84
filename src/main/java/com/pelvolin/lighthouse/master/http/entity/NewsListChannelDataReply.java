/*
 * Reply for one page of channel news: the items in list_data plus next_page, on top of the base
 * reply fields.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

public class NewsListChannelDataReply extends BaseReplyBeanMaster {
    public ArrayList<NewsBean> list_data;
    public String next_page;
}
