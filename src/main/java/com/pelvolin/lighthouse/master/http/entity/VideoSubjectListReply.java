/*
 * One page of NewsBean items with next_page, plus a title and img_url for the list itself.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.List;

public class VideoSubjectListReply extends BaseReplyBeanMaster {

    public List<NewsBean> list_data;
    public String next_page;


    public String title;
    public String img_url;
}
