package com.pelvolin.lighthouse.master.amodule.zcfgk.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Text-only news items: title, channel and date.
 */
public class ZcfgkNewsAdapter extends BaseRecyclerAdapter<NewsBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_zcfgk_news;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.title);
        ((TextView) holder.getView(R.id.tv_channel)).setText(data.channel);
        ((TextView) holder.getView(R.id.tv_date)).setText(data.date_time);
    }
}
