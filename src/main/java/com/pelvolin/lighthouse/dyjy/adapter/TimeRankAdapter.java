package com.pelvolin.lighthouse.dyjy.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 学时排行: the place, the user (his nickname, else his name) and his hours.
 */
public class TimeRankAdapter extends BaseRecyclerAdapter<TimeRankReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, TimeRankReply.DataBean data) {
        String name = data.nickName == null || data.nickName.length() == 0 ? data.userName : data.nickName;
        ((TextView) holder.getView(R.id.tv_title)).setText((position + 1) + ". " + name);
        ((TextView) holder.getView(R.id.tv_info)).setText(null);
        ((TextView) holder.getView(R.id.tv_state)).setText(data.hours + "学时");
    }
}
