/*
 * Video detail reply: playback fields, the item's display fields and list_recommend, a list of
 * NewsBean entries, all on top of the base reply.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

public class VideoDetailReply extends BaseReplyBeanMaster {
    // 是否收藏过该视频
    public String is_collect;
    public String media_path;
    /**
     * Play count and duration arrive as strings, not numbers.
     */
    public String play_count;
    public String duration;


    public String id;
    public String img_url;
    public String title;
    public String date_time;
    public String share_url;

    public ArrayList<NewsBean> list_recommend;


}
