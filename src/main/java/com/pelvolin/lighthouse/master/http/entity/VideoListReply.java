/*
 * One page of video items as two NewsBean lists, header_img and list_data, with next_page.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

public class VideoListReply extends BaseReplyBeanMaster {
    public ArrayList<NewsBean> header_img;
    public String next_page;
    public ArrayList<NewsBean> list_data;
}
