package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 学时排行: place, nickname and study hours.
 */
public class TimeRankAdapter extends BaseRecyclerAdapter<TimeRankReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, TimeRankReply.DataBean data) {
        TextView rankView = holder.getView(R.id.tv_rank);
        rankView.setVisibility(View.VISIBLE);
        rankView.setText(String.valueOf(position + 1));
        ((TextView) holder.getView(R.id.tv_title)).setText(data.nickName);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.hours + "学时");
    }
}
