package com.pelvolin.lighthouse.master.amodule.personal.history.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Reading history items: title, channel and the news's date; in edit mode with a check box.
 */
public class HistoryAdapter extends BaseRecyclerAdapter<NewsHistory> {
    private final boolean editMode;

    public HistoryAdapter(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_zcfgk_news;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsHistory data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.getTitle());
        ((TextView) holder.getView(R.id.tv_channel)).setText(data.getChannel_name());
        ((TextView) holder.getView(R.id.tv_date)).setText(data.getTime());
        ((CheckBox) holder.getView(R.id.cb_check)).setVisibility(editMode ? View.VISIBLE : View.GONE);
    }
}
