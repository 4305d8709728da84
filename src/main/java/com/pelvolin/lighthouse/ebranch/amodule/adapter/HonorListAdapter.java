package com.pelvolin.lighthouse.ebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.http.entity.HonorListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 支部光荣榜: each honour's title and date.
 */
public class HonorListAdapter extends BaseRecyclerAdapter<HonorListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_ebranch_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, HonorListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.honorrollTitle);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.createTime == 0 ? "" : CalendarUtil.getDateTime(data.createTime, "yyyy-MM-dd"));
    }
}
